package SolraRex;

/**
 * The dialect of the bundled Oracle OCI driver.
 */
class BundledOracleOciDialect extends GenericJdbcDriver {
    public BundledOracleOciDialect() {
        super(JdbcDriver.BUNDLED_PREFIX + "oracleoci.OracleOciDriver");
    }

    @Override
    public JdbcDriver createDriver() {
        // Returns a fresh instance on each call, never this one.
        return new BundledOracleOciDialect();
    }
}
