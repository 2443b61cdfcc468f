/*
 * Supplies the Redshift JDBC driver class and dialect capabilities: names are qualified by schema,
 * not catalog, and stored procedures are not offered.
 */
package SolraRex;

/**
 * The dialect of Amazon Redshift.
 */
class RedshiftDialect extends JdbcDriver {
    @Override
    public String defaultDriverClass() {
        return "com.amazon.redshift.jdbc.Driver";
    }

    @Override
    public JdbcDriver createDriver() {
        // Each call builds a new dialect object rather than returning this one.
        return new RedshiftDialect();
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
        return false;
    }
}
