/*
 * A JdbcDriver dialect that reports the driver class it was built with, by default
 * oracle.jdbc.OracleDriver, and claims schemas and procedures but not catalogs.
 */
package SolraRex;

/**
 * The dialect of Oracle; names are upper-cased after quoting (see formatIdentifier).
 */
class OracleDialect extends JdbcDriver {
    private final String driverClass;

    public OracleDialect() {
        this("oracle.jdbc.OracleDriver");
    }

    public OracleDialect(String driverClass) {
        this.driverClass = driverClass;
    }

    @Override
    public String defaultDriverClass() {
        return this.driverClass;
    }

    @Override
    public JdbcDriver createDriver() {
        // The copy keeps this instance's driver class, so a class passed to the constructor
        // carries over to every driver made from it.
        return new OracleDialect(this.driverClass);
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
