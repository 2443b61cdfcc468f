package SolraRex;

/**
 * The dialect of Google Cloud SQL (MySQL): names quoted with backticks.
 */
class CloudSqlDialect extends MySqlDialect {
    @Override
    public String defaultDriverClass() {
        return "com.google.cloud.sql.Driver";
    }

    @Override
    public JdbcDriver createDriver() {
        // Each call returns a new dialect instance.
        return new CloudSqlDialect();
    }
}
