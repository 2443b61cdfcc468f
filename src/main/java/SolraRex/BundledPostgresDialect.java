package SolraRex;

/**
 * The dialect of the bundled PostgreSQL driver.
 */
class BundledPostgresDialect extends GenericJdbcDriver {
    public BundledPostgresDialect() {
        super(JdbcDriver.BUNDLED_PREFIX + "postgresql.PostgreSQLDriver");
    }

    @Override
    public JdbcDriver createDriver() {
        // Returns a fresh instance on each call, never this one.
        return new BundledPostgresDialect();
    }
}
