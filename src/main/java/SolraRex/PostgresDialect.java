/*
 * Describes PostgreSQL as a JdbcDriver: it names the org.postgresql.Driver class, creates new
 * instances of itself, and reports support for schemas and procedures but not catalogs.
 */
package SolraRex;

/**
 * The dialect of PostgreSQL.
 */
class PostgresDialect extends JdbcDriver {
    @Override
    public String defaultDriverClass() {
        return "org.postgresql.Driver";
    }

    @Override
    public JdbcDriver createDriver() {
        return new PostgresDialect();
    }

    @Override
    public boolean supportsCatalogs() {
        return false;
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
