package SolraRex;

/**
 * The dialect of the bundled Google BigQuery driver: names quoted with backticks.
 */
class BundledBigQueryDialect extends GenericJdbcDriver {
    public BundledBigQueryDialect() {
        super(JdbcDriver.BUNDLED_PREFIX + "googlebigquery.GoogleBigQueryDriver");
    }

    @Override
    public JdbcDriver createDriver() {
        return new BundledBigQueryDialect();
    }

    @Override
    public String getQuoteFormat() {
        // %s takes the name, so orders becomes `orders`.
        return "`%s`";
    }
}
