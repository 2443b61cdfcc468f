package SolraRex;

/**
 * The dialect of the bundled Snowflake driver.
 */
class BundledSnowflakeDialect extends GenericJdbcDriver {
    public BundledSnowflakeDialect() {
        super(JdbcDriver.BUNDLED_PREFIX + "snowflake.SnowflakeDriver");
    }

    @Override
    public JdbcDriver createDriver() {
        // Returns a fresh instance on each call, never this one.
        return new BundledSnowflakeDialect();
    }
}
