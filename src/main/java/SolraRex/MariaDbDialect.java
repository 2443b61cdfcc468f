package SolraRex;

/**
 * The dialect of MariaDB: names quoted with backticks; a database is a catalog.
 */
class MariaDbDialect extends JdbcDriver {
    @Override
    public String defaultDriverClass() {
        return "org.mariadb.jdbc.Driver";
    }

    @Override
    public JdbcDriver createDriver() {
        return new MariaDbDialect();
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
