package SolraRex;

/**
 * The dialect of the old Oracle driver class (an Oracle dialect: names are upper-cased).
 */
class OracleLegacyDialect extends OracleDialect {
    @Override
    public String defaultDriverClass() {
        return "oracle.jdbc.driver.OracleDriver";
    }

    @Override
    public JdbcDriver createDriver() {
        // Builds the legacy dialect again, so a copy keeps the old driver class.
        return new OracleLegacyDialect();
    }
}
