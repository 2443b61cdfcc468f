/*
 * Describes SQLite to the JdbcDriver base: its default driver class, a new instance of itself from
 * createDriver, and no support for catalogs, schemas or procedures. It keeps the base's quote
 * format, since it does not override it.
 */
package SolraRex;

/**
 * The dialect of SQLite: no catalogs, schemas or procedures.
 */
class SqliteDialect extends JdbcDriver {
    @Override
    public String defaultDriverClass() {
        return "org.sqlite.JDBC";
    }

    @Override
    public JdbcDriver createDriver() {
        return new SqliteDialect();
    }

    @Override
    public boolean supportsCatalogs() {
        return false;
    }

    @Override
    public boolean supportsSchemas() {
        return false;
    }

    @Override
    public boolean supportsProcedures() {
        return false;
    }
}
