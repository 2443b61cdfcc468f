package SolraRex;

/**
 * The dialect of the bundled MariaDB driver: names quoted with backticks.
 */
class BundledMariaDbDialect extends GenericJdbcDriver {
    public BundledMariaDbDialect() {
        super(JdbcDriver.BUNDLED_PREFIX + "mariadb.MariaDBDriver");
    }

    @Override
    public JdbcDriver createDriver() {
        return new BundledMariaDbDialect();
    }

    @Override
    public String getQuoteFormat() {
        // %s takes the name, so orders becomes `orders`.
        return "`%s`";
    }
}
