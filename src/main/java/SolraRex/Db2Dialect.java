/*
 * Gives JdbcDriver the DB2 settings: the driver class name, a new instance of itself as the
 * factory result, and support for schemas and procedures but not catalogs.
 */
package SolraRex;

/**
 * The dialect of IBM DB2.
 */
class Db2Dialect extends JdbcDriver {
    @Override
    public String defaultDriverClass() {
        return "com.ibm.db2.jcc.DB2Driver";
    }

    @Override
    public JdbcDriver createDriver() {
        return new Db2Dialect();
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
