package SolraRex;

/**
 * The dialect of the bundled MySQL driver: names quoted with backticks.
 */
class BundledMySqlDialect extends GenericJdbcDriver {
    public BundledMySqlDialect() {
        super(JdbcDriver.BUNDLED_PREFIX + "mysql.MySQLDriver");
    }

    @Override
    public JdbcDriver createDriver() {
        return new BundledMySqlDialect();
    }

    @Override
    public String getQuoteFormat() {
        // %s takes the name, so orders becomes `orders`.
        return "`%s`";
    }
}
