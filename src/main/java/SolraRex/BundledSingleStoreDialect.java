package SolraRex;

/**
 * The dialect of the bundled SingleStore driver: names quoted with backticks.
 */
class BundledSingleStoreDialect extends GenericJdbcDriver {
    public BundledSingleStoreDialect() {
        super(JdbcDriver.BUNDLED_PREFIX + "singlestore.SingleStoreDriver");
    }

    @Override
    public JdbcDriver createDriver() {
        return new BundledSingleStoreDialect();
    }

    @Override
    public String getQuoteFormat() {
        // %s takes the name, so orders becomes `orders`.
        return "`%s`";
    }
}
