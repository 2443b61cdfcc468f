package SolraRex;

/**
 * The dialect of the bundled DB2 driver.
 */
class BundledDb2Dialect extends GenericJdbcDriver {
    public BundledDb2Dialect() {
        super(JdbcDriver.BUNDLED_PREFIX + "db2.DB2Driver");
    }

    @Override
    public JdbcDriver createDriver() {
        // Returns a fresh instance on each call, never this one.
        return new BundledDb2Dialect();
    }
}
