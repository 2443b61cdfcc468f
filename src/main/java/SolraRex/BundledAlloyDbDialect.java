package SolraRex;

/**
 * The dialect of the bundled AlloyDB driver.
 */
class BundledAlloyDbDialect extends GenericJdbcDriver {
    public BundledAlloyDbDialect() {
        super(JdbcDriver.BUNDLED_PREFIX + "alloydb.AlloyDBDriver");
    }

    @Override
    public JdbcDriver createDriver() {
        // Returns a fresh instance on each call, never this one.
        return new BundledAlloyDbDialect();
    }
}
