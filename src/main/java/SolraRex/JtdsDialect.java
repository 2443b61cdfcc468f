package SolraRex;

/**
 * The dialect of the jTDS driver for SQL Server (quoting and support as SQL Server).
 */
class JtdsDialect extends SqlServerDialect {
    @Override
    public String defaultDriverClass() {
        return "net.sourceforge.jtds.jdbc.Driver";
    }

    @Override
    public JdbcDriver createDriver() {
        // The dialect serves as its own driver, and each call gives a new one.
        return new JtdsDialect();
    }
}
