/*
 * Describes SQL Server to the JdbcDriver base: its default driver class, a new instance of itself
 * from createDriver, square-bracket quoting of names, and support for catalogs, schemas and
 * procedures.
 */
package SolraRex;

/**
 * The dialect of Microsoft SQL Server: names quoted with square brackets.
 */
class SqlServerDialect extends JdbcDriver {
    @Override
    public String defaultDriverClass() {
        return "com.microsoft.sqlserver.jdbc.SQLServerDriver";
    }

    @Override
    public JdbcDriver createDriver() {
        return new SqlServerDialect();
    }

    @Override
    public String getQuoteFormat() {
        // The %s stands for the name, so a name orders comes out as [orders].
        return "[%s]";
    }

    @Override
    public boolean supportsCatalogs() {
        return true;
    }

    @Override
    public boolean supportsSchemas() {
        return true;
    }

    @Override
    public boolean supportsProcedures() {
        return true;
    }
}
