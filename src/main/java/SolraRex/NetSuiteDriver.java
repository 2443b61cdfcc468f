package SolraRex;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * The JDBC driver: jdbc:netsuite: followed by a connection string of Name=Value pairs whose names
 * are the rows of the connection-property table.
 */
public class NetSuiteDriver implements Driver {
    static final String URL_PREFIX = "jdbc:netsuite:";
    // Row layout of the property table: 19 slots a property.
    private static final int ROW_SIZE = 19;

    static {
        try {
            DriverManager.registerDriver(new NetSuiteDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.regionMatches(true, 0, URL_PREFIX, 0, URL_PREFIX.length());
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        String connectionString = url.substring(URL_PREFIX.length());
        try {
            Configuration connection = buildConfiguration(connectionString, info);
            NetSuiteProperties2.validateAuthScheme(connection);
            OAuthInitiator.initiate(connection);
            return new NetSuiteConnection(connection, url);
        } catch (OperationException e) {
            throw toSqlException(e);
        } catch (SQLException e) {
            throw e;
        } catch (Exception e) {
            throw toSqlException(e);
        }
    }

    /**
     * Parses the connection string, applies the property table's defaults and returns the runtime
     * connection every operation reads.
     */
    static Configuration buildConfiguration(String connectionString, Properties info) throws Exception {
        StringBuilder text = new StringBuilder(connectionString == null ? "" : connectionString);
        if (info != null) {
            for (String name : info.stringPropertyNames()) {
                // An empty value (a client's blank user or password) leaves the connection string's.
                if (info.getProperty(name).isEmpty()) {
                    continue;
                }
                if (text.length() > 0) {
                    text.append(';');
                }
                text.append(name).append("=\"").append(info.getProperty(name).replace("\"", "\"\"")).append('"');
            }
        }
        if (SearchParamsFactory.parseConnectionString(text.toString()).isEmpty()) {
            throw ErrorFactory.createMessageException(327683, "The connection string cannot be empty.", ErrorCategory.DATA_SOURCE);
        }
        ConnectionPropertyMap connection = new ConnectionPropertyMap();
        String[] table = NetSuiteConnectionProperties10.INSTANCE.getPropertyMetadata();
        for (int i = 0; i + ROW_SIZE <= table.length; i += ROW_SIZE) {
            if (!StringUtil.isNullOrEmpty(table[i + 3])) {
                connection.set(table[i], table[i + 3]);
            }
        }
        Hashtable pairs = SearchParamsFactory.parseConnectionString(ConnectionStringBuilder.build(text.toString()));
        for (Object name : pairs.keySet()) {
            connection.set((String) name, (String) pairs.get(name));
        }
        return connection;
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
        Map<String, String> given = new java.util.TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        try {
            if (acceptsURL(url)) {
                Hashtable pairs = SearchParamsFactory.parseConnectionString(url.substring(URL_PREFIX.length()));
                for (Object name : pairs.keySet()) {
                    given.put((String) name, (String) pairs.get(name));
                }
            }
        } catch (OperationException e) {
            throw toSqlException(e);
        }
        if (info != null) {
            for (String name : info.stringPropertyNames()) {
                given.put(name, info.getProperty(name));
            }
        }
        List<DriverPropertyInfo> rows = new ArrayList<DriverPropertyInfo>();
        String[] table = NetSuiteConnectionProperties10.INSTANCE.getPropertyMetadata();
        for (int i = 0; i + ROW_SIZE <= table.length; i += ROW_SIZE) {
            // Only the documented rows are offered.
            if (!"true".equals(table[i + 8])) {
                continue;
            }
            String name = table[i];
            DriverPropertyInfo row = new DriverPropertyInfo(name, given.containsKey(name) ? given.get(name) : table[i + 3]);
            row.description = table[i + 5];
            row.required = "RequiredBasic".equals(table[i + 16]);
            if (!StringUtil.isNullOrEmpty(table[i + 4])) {
                String[] choices = StringUtil.split(table[i + 4], ',');
                for (int c = 0; c < choices.length; c++) {
                    choices[c] = choices[c].trim();
                }
                row.choices = choices;
            }
            rows.add(row);
        }
        return rows.toArray(new DriverPropertyInfo[0]);
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException("getParentLogger");
    }

    /**
     * Turns a failure into the driver's SQLException, carrying its error record.
     */
    static SQLException toSqlException(Exception e) {
        if (e instanceof SQLException) {
            return (SQLException) e;
        }
        ErrorBuilder record = null;
        if (e instanceof OperationException) {
            record = ((OperationException) e).getError();
            if (record == null) {
                record = new ErrorBuilder.MessageBuilder().setCategory(ErrorCategory.DATA_SOURCE).setMessage(e.getMessage()).build();
            }
        } else {
            record = new ErrorBuilder.MessageBuilder().setCategory(ErrorCategory.CORE).setMessage(StringUtil.getMessage(e)).build();
        }
        SQLException sqlException = new SqlExceptionFactory().create(new ErrorRecords(Collections.singletonList(record), null));
        sqlException.initCause(e);
        return sqlException;
    }
}
