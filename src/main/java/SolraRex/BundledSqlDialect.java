package SolraRex;

/**
 * The dialect of the bundled SQL Server driver: names quoted with square brackets.
 */
class BundledSqlDialect extends GenericJdbcDriver {
    public BundledSqlDialect() {
        super(JdbcDriver.BUNDLED_PREFIX + "sql.SQLDriver");
    }

    @Override
    public JdbcDriver createDriver() {
        return new BundledSqlDialect();
    }

    @Override
    public String getQuoteFormat() {
        // %s takes the name, so orders becomes [orders].
        return "[%s]";
    }
}
