package SolraRex;

/**
 * The dialect of MySQL: names quoted with backticks; a database is a catalog.
 */
class MySqlDialect extends JdbcDriver {
    @Override
    public String defaultDriverClass() {
        return "com.mysql.jdbc.Driver";
    }

    @Override
    public JdbcDriver createDriver() {
        return new MySqlDialect();
    }

    @Override
    public String getQuoteFormat() {
        return "`%s`";
    }

    @Override
    public boolean supportsCatalogs() {
        return true;
    }

    @Override
    public boolean supportsSchemas() {
        return false;
    }

    @Override
    public boolean supportsProcedures() {
        return true;
    }
}
