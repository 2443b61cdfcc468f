package SolraRex;

/**
 * The dialect of Apache Derby (embedded or network client); Derby keeps unquoted names upper-cased.
 */
class DerbyDialect extends JdbcDriver {
    @Override
    public String defaultDriverClass() {
        // The default is the embedded driver. Derby's network client uses a different driver
        // class.
        return "org.apache.derby.jdbc.EmbeddedDriver";
    }

    @Override
    public JdbcDriver createDriver() {
        // Returns a new instance rather than this one.
        return new DerbyDialect();
    }

    @Override
    public boolean supportsCatalogs() {
        // Derby has schemas but no catalogs.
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
