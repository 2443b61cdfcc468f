package SolraRex;

/**
 * The dialect of Google Cloud SQL (MySQL): names quoted with backticks.
 */
class CloudSqlDialect extends JdbcDriver {
    @Override
    public String defaultDriverClass() {
        return "com.google.cloud.sql.Driver";
    }

    @Override
    public JdbcDriver createDriver() {
        return new CloudSqlDialect();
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
