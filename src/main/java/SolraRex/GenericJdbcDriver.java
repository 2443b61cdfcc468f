package SolraRex;

/**
 * The dialect of a database reached through a JDBC driver class that has no dialect of its own:
 * the driver class is given by name, identifiers are quoted with double quotes and values are
 * passed on as they are.
 */
public class GenericJdbcDriver extends JdbcDriver {
    private final String driverClass;

    public GenericJdbcDriver(String driverClass) {
        this.driverClass = driverClass;
    }

    @Override
    public String defaultDriverClass() {
        // This is the class name the dialect was built with, used as it was given.
        return this.driverClass;
    }

    @Override
    public JdbcDriver createDriver() {
        // A new dialect gets the same driver class name, so every copy loads the same class.
        return new GenericJdbcDriver(this.driverClass);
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
        // This dialect reports no stored procedures, while catalogs and schemas are both reported.
        return false;
    }
}
