/*
 * Registers one dialect object per known driver class name, keyed in upper case, so
 * forConnectionString can match a name without regard to case. An unregistered name falls back to
 * GenericJdbcDriver. connect loads the class named by resolveUrl, passes any TokenStoreFactory
 * property to it by reflection, then opens the connection. Overridable hooks supply quoting,
 * parameter markers and capability flags, and getSettings folds them once into a cached
 * QuoteSettings that renderSql uses.
 */
package SolraRex;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

public abstract class JdbcDriver
{
    static final DerbyDialect derbyDriver = new DerbyDialect();
    static final CloudSqlDialect cloudSqlDriver = new CloudSqlDialect();
    static final SqlServerDialect sqlServerDriver = new SqlServerDialect();
    static final SqliteDialect sqliteDriver = new SqliteDialect();
    static final MySqlDialect mysqlDriver = new MySqlDialect();
    static final BundledMySqlDialect bundledMysqlDriver = new BundledMySqlDialect();
    static final OracleDialect oracleDriver = new OracleDialect();
    static final OracleDialect oracleDriverAlt = new OracleDialect("oracle.jdbc.OracleDriver");
    static final OracleDialect oracleDriverAltTwo = new OracleDialect("oracle.jdbc.OracleDriver");
    static final OracleLegacyDialect oracleLegacyDriver = new OracleLegacyDialect();
    static final OdbcDialect odbcDriver = new OdbcDialect();
    static final PostgresDialect postgresDriver = new PostgresDialect();
    static final Db2Dialect db2Driver = new Db2Dialect();
    static final MariaDbDialect mariaDbDriver = new MariaDbDialect();
    static final BundledMariaDbDialect bundledMariaDbDriver = new BundledMariaDbDialect();
    static final BundledOracleOciDialect bundledOracleOciDriver = new BundledOracleOciDialect();
    static final BundledSingleStoreDialect bundledSingleStoreDriver = new BundledSingleStoreDialect();
    static final String BUNDLED_PREFIX = "cdata.jdbc.";
    /**
     * Keys are stored upper-cased and looked up upper-cased, which makes matching
     * case-insensitive.
     */
    private static final Hashtable<String, JdbcDriver> drivers;
    /**
     * Holds the class name that connect loads; resolveUrl fills it from defaultDriverClass when
     * empty.
     */
    private String url;
    /**
     * When non-null this value is returned by resolveUrl in place of url, even if it is empty.
     */
    private String urlOverride;
    private String[] scopes;
    private boolean initialized;
    /**
     * Built lazily by getSettings; later changes to the hook methods do not reach an instance
     * already cached.
     */
    private QuoteSettings cachedSettings;

    public JdbcDriver() {
        this.initialized = false;
        // Starting with an empty array lets code read scopes.length without a null check.
        this.scopes = new String[0];
    }

    /**
     * f is the connection string; when it is null or empty, no class is loaded and the
     * DriverException below is thrown. With no class loader, Class.forName is used and a result
     * that is not a Driver leaves d null. With a loader the cast is unchecked, so a wrong type
     * fails inside the try and is reported as a load error.
     */
    public Connection connect(final String f, final ClassLoader cl, final Properties p1) throws SQLException {
        Driver d = null;
        Connection rv = null;
        if (f != null && f.length() > 0) {
            try {
                if (cl == null) {
                    final Object driver = Class.forName(this.resolveUrl()).newInstance();
                    if (driver != null && driver instanceof Driver) {
                        d = (Driver)driver;
                    }
                }
                else {
                    d = (Driver)cl.loadClass(this.resolveUrl()).newInstance();
                }
            }
            catch (Exception ex) {
                throw new DriverException(StringUtil.format("Unable to load the appropriate driver [{0}]. Details: {1}", this.resolveUrl(), ex.getMessage()));
            }
            try {
                if (d == null) {
                    throw new DriverException(StringUtil.format("Unable to load the appropriate driver [{0}]. Details: {1}", this.resolveUrl(), "The driver class could not found."));
                }
                // The property is removed in finally, so it never reaches the driver's connect,
                // even when applying it fails; the caller's Properties object is changed as a
                // result.
                if (p1.containsKey("TokenStoreFactory")) {
                    try {
                        applyDriverProperty(d, "TokenStoreFactory", p1.get("TokenStoreFactory"));
                    }
                    catch (Throwable tex) {
                        throw new SQLException(tex);
                    }
                    finally {
                        p1.remove("TokenStoreFactory");
                    }
                }
                rv = d.connect(f, p1);
            }
            catch (SQLException e) {
                // Keep the connection string out of the reported error message.
                if (null != e.getMessage() && e.getMessage().contains(f)) {
                    // The rebuilt exception keeps the SQL state, the vendor code and the cause, so
                    // only the message text differs.
                    throw new SQLException(e.getMessage().replace(f, "{Your Connection String}"), e.getSQLState(), e.getErrorCode(), e.getCause());
                }
                throw e;
            }
            return rv;
        }
        throw new DriverException(StringUtil.format("[{0}]: The connection string cannot be empty", this.resolveUrl()));
    }

    /**
     * Example: with url empty and no override, the first call stores defaultDriverClass() in url
     * and returns it.
     */
    public String resolveUrl() {
        if (this.url == null || this.url.length() <= 0) {
            this.url = this.defaultDriverClass();
        }
        if (this.scopes.length > 0) {}
        if (this.urlOverride != null) {
            return this.urlOverride;
        }
        return this.url;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    public void setUrlOverride(final String url) {
        this.urlOverride = url;
    }

    public abstract String defaultDriverClass();

    /**
     * A null argument is ignored and the previous scopes are kept.
     */
    public void setScopes(final String[] scopes) {
        if (scopes != null) {
            this.scopes = scopes;
        }
    }

    /**
     * A String.format pattern with one %s slot; quoteIdentifier("a") with this default gives "a"
     * wrapped in double quotes.
     */
    public String getQuoteFormat() {
        return "\"%s\"";
    }

    public Object convertValue(final Object val, final int f) throws SQLException {
        return val;
    }

    public int mapSqlType(final int t) {
        return t;
    }

    /**
     * A null dialect makes renderSql fall back to the formatter named "Sqlite".
     */
    public DatabaseType getDialect() {
        return null;
    }

    public abstract boolean supportsCatalogs();

    public abstract boolean supportsSchemas();

    public abstract boolean supportsProcedures();

    public boolean supportsUnicode() {
        return true;
    }

    public boolean isCaseSensitive() {
        return false;
    }

    public boolean isPadded() {
        return false;
    }

    /**
     * The settings capture quote format, parameter marker and the five capability flags at first
     * use. setSettings replaces them, and passing null makes the next call rebuild them from the
     * hooks.
     */
    public QuoteSettings getSettings() {
        if (this.cachedSettings == null) {
            this.cachedSettings = new QuoteSettings(this.getQuoteFormat(), this.getParameterMarker(), this.supportsCatalogs(), this.supportsSchemas(), this.supportsProcedures(), this.isCaseSensitive(), this.isPadded());
        }
        return this.cachedSettings;
    }

    public void setSettings(final QuoteSettings sqlSettings) {
        this.cachedSettings = sqlSettings;
    }

    public String getParameterMarker() {
        return "?";
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    public abstract JdbcDriver createDriver();

    /**
     * The argument is matched as a driver class name. A null value passes the first check but
     * reaches toUpperCase, so callers must pass a non-null name.
     */
    public static JdbcDriver forConnectionString(final String connectionString) throws SQLException {
        if (!StringUtil.isNullOrEmpty(connectionString) && StringUtil.equalsIgnoreCase(connectionString, "cdata.android.sqlite")) {
            try {
                // The factory class is loaded by name only for this one case-insensitive match,
                // and any reflection failure is rethrown as DriverException with its message.
                return (JdbcDriver) Class.forName("core.SqlAndroidFactory").newInstance();
            }
            catch (Exception ex) {
                throw new DriverException(ex.getMessage());
            }
        }
        // Example: "org.postgresql.driver" upper-cases to the registered key and gets
        // postgresDriver.createDriver().
        final JdbcDriver drv = JdbcDriver.drivers.get(connectionString.toUpperCase());
        if (drv != null) {
            return drv.createDriver();
        }
        // Any unregistered name, with or without the bundled prefix, is wrapped in a
        // GenericJdbcDriver built from that name.
        if (connectionString.startsWith(BUNDLED_PREFIX)) {
            return new GenericJdbcDriver(connectionString);
        }
        return new GenericJdbcDriver(connectionString);
    }

    /**
     * The formatter takes this driver's quote settings before the query is rendered, so identifier
     * quoting follows the hooks.
     */
    public String renderSql(final QueryContext q) throws Exception {
        SqlFormatter formatter;
        if (this.getDialect() == null) {
            formatter = SqlFormatter.forDialectName("Sqlite");
        }
        else {
            formatter = SqlFormatter.forDialect(this.getDialect());
        }
        formatter.applySettings(this.getSettings());
        return formatter.format(q.getQuery());
    }

    public String formatIdentifier(final String id) throws Exception {
        // For Oracle and Derby dialects, subclasses included, the whole quoted result is
        // upper-cased; for example, name becomes "NAME" inside the quotes.
        return (!(this instanceof OracleDialect) && !(this instanceof DerbyDialect)) ? this.quoteIdentifier(id) : this.quoteIdentifier(id).toUpperCase();
    }

    public String translateFunction(final String f, final String subFormat, final List<String> args, final int[] types) throws Exception {
        return null;
    }

    public String getVersionQuery() throws Exception {
        return null;
    }

    public String quoteIdentifier(final String id) {
        return String.format(this.getQuoteFormat(), id);
    }

    /**
     * A null value or driver makes this a no-op, and names other than TokenStoreFactory, matched
     * case-insensitively, are ignored. The driver must have a public setTokenStoreFactory(Object);
     * otherwise getMethod throws, and connect wraps that in SQLException.
     */
    public static void applyDriverProperty(final Driver d, final String f, final Object val) throws Exception {
        if (null == val || null == d) {
            return;
        }
        // The setter is looked up reflectively on the loaded driver class.
        if (StringUtil.equalsIgnoreCase(f, "TokenStoreFactory")) {
            final Method m = d.getClass().getMethod("setTokenStoreFactory", Object.class);
            if (null != m) {
                m.invoke(d, val);
            }
        }
    }

    static {
        // Each key is upper-cased as it is inserted, matching the upper-cased lookup in
        // forConnectionString.
        drivers = new Hashtable<String, JdbcDriver>();
        JdbcDriver.drivers.put("org.apache.derby.jdbc.EmbeddedDriver".toUpperCase(), JdbcDriver.derbyDriver);
        JdbcDriver.drivers.put("org.apache.derby.jdbc.ClientDriver".toUpperCase(), JdbcDriver.derbyDriver);
        JdbcDriver.drivers.put("com.google.cloud.sql.Driver".toUpperCase(), JdbcDriver.cloudSqlDriver);
        JdbcDriver.drivers.put("com.amazon.redshift.jdbc.Driver".toUpperCase(), new RedshiftDialect());
        JdbcDriver.drivers.put("net.sourceforge.jtds.jdbc.Driver".toUpperCase(), new JtdsDialect());
        JdbcDriver.drivers.put("redshift".toUpperCase(), new RedshiftDialect());
        JdbcDriver.drivers.put("cdata.jdbc.redshift.RedshiftDriver".toUpperCase(), new BundledRedshiftDialect());
        JdbcDriver.drivers.put("com.microsoft.sqlserver.jdbc.SQLServerDriver".toUpperCase(), JdbcDriver.sqlServerDriver);
        JdbcDriver.drivers.put("org.sqlite.JDBC".toUpperCase(), JdbcDriver.sqliteDriver);
        JdbcDriver.drivers.put("com.mysql.jdbc.Driver".toUpperCase(), JdbcDriver.mysqlDriver);
        JdbcDriver.drivers.put("cdata.jdbc.mysql.MySQLDriver".toUpperCase(), JdbcDriver.bundledMysqlDriver);
        JdbcDriver.drivers.put("oracle.jdbc.OracleDriver".toUpperCase(), JdbcDriver.oracleDriver);
        JdbcDriver.drivers.put("oracle.jdbc.OracleDriver".toUpperCase(), JdbcDriver.oracleDriverAlt);
        JdbcDriver.drivers.put("oracle.jdbc.OracleDriver".toUpperCase(), JdbcDriver.oracleDriverAltTwo);
        JdbcDriver.drivers.put("oracle.jdbc.driver.OracleDriver".toUpperCase(), JdbcDriver.oracleLegacyDriver);
        JdbcDriver.drivers.put("sun.jdbc.odbc.JdbcOdbcDriver".toUpperCase(), JdbcDriver.odbcDriver);
        JdbcDriver.drivers.put("org.postgresql.Driver".toUpperCase(), JdbcDriver.postgresDriver);
        JdbcDriver.drivers.put("com.ibm.db2.jcc.DB2Driver".toUpperCase(), JdbcDriver.db2Driver);
        JdbcDriver.drivers.put("org.mariadb.jdbc.Driver".toUpperCase(), JdbcDriver.mariaDbDriver);
        JdbcDriver.drivers.put("cdata.jdbc.postgresql.PostgreSQLDriver".toUpperCase(), new BundledPostgresDialect());
        JdbcDriver.drivers.put("cdata.jdbc.mariadb.MariaDBDriver".toUpperCase(), JdbcDriver.bundledMariaDbDriver);
        JdbcDriver.drivers.put("cdata.jdbc.db2.DB2Driver".toUpperCase(), new BundledDb2Dialect());
        JdbcDriver.drivers.put("cdata.jdbc.singlestore.SingleStoreDriver".toUpperCase(), new BundledSingleStoreDialect());
        JdbcDriver.drivers.put("cdata.jdbc.oracleoci.OracleOciDriver".toUpperCase(), new BundledOracleOciDialect());
        JdbcDriver.drivers.put("cdata.jdbc.databricks.DatabricksDriver".toUpperCase(), new DatabricksDialect());
        JdbcDriver.drivers.put("cdata.jdbc.googlebigquery.GoogleBigQueryDriver".toUpperCase(), new BundledBigQueryDialect());
        JdbcDriver.drivers.put("cdata.jdbc.snowflake.SnowflakeDriver".toUpperCase(), new BundledSnowflakeDialect());
        JdbcDriver.drivers.put("cdata.jdbc.sql.SQLDriver".toUpperCase(), new BundledSqlDialect());
        JdbcDriver.drivers.put("cdata.jdbc.alloydb.AlloyDBDriver".toUpperCase(), new BundledAlloyDbDialect());
    }

}
