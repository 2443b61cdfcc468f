package SolraRex;

/**
 * The dialect of the bundled Redshift driver.
 */
class BundledRedshiftDialect extends GenericJdbcDriver {
    public BundledRedshiftDialect() {
        super(JdbcDriver.BUNDLED_PREFIX + "redshift.RedshiftDriver");
    }

    @Override
    public JdbcDriver createDriver() {
        // Returns a fresh instance on each call, never this one.
        return new BundledRedshiftDialect();
    }
}
