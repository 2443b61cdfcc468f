package SolraRex;

import java.util.Hashtable;

/**
 * Static helpers that turn connection text into properties and request parameters.
 */
public class SearchParamsFactory {

    /**
     * Parses a connection string of Name=Value pairs separated by ';'. A value may be quoted with
     * ' or "; inside quotes ';' and '=' are plain text and a doubled quote stands for one quote.
     * Names and values are trimmed; a pair without '=' is refused.
     */
    public static Hashtable parseConnectionString(String connectionString) throws OperationException {
        Hashtable pairs = new Hashtable();
        if (connectionString == null) {
            return pairs;
        }
        int i = 0;
        int n = connectionString.length();
        while (i < n) {
            int eq = connectionString.indexOf('=', i);
            int semi = connectionString.indexOf(';', i);
            if (semi >= 0 && (eq < 0 || semi < eq)) {
                if (connectionString.substring(i, semi).trim().length() > 0) {
                    throw new OperationException("ConnectionString", "Expected Name=Value in the connection string at: " + connectionString.substring(i, semi).trim());
                }
                i = semi + 1;
                continue;
            }
            if (eq < 0) {
                if (connectionString.substring(i).trim().length() > 0) {
                    throw new OperationException("ConnectionString", "Expected Name=Value in the connection string at: " + connectionString.substring(i).trim());
                }
                break;
            }
            String name = connectionString.substring(i, eq).trim();
            i = eq + 1;
            while (i < n && Character.isWhitespace(connectionString.charAt(i))) {
                i++;
            }
            StringBuilder value = new StringBuilder();
            if (i < n && (connectionString.charAt(i) == '"' || connectionString.charAt(i) == '\'')) {
                char quote = connectionString.charAt(i++);
                boolean closed = false;
                while (i < n) {
                    char c = connectionString.charAt(i++);
                    if (c == quote) {
                        if (i < n && connectionString.charAt(i) == quote) {
                            value.append(quote);
                            i++;
                        } else {
                            closed = true;
                            break;
                        }
                    } else {
                        value.append(c);
                    }
                }
                if (!closed) {
                    throw new OperationException("ConnectionString", "Unterminated quoted value for " + name + " in the connection string.");
                }
                int next = connectionString.indexOf(';', i);
                i = next < 0 ? n : next + 1;
            } else {
                int next = connectionString.indexOf(';', i);
                int end = next < 0 ? n : next;
                value.append(connectionString.substring(i, end).trim());
                i = end + 1;
            }
            if (name.length() > 0) {
                pairs.put(name, value.toString());
            }
        }
        return pairs;
    }

    /**
     * Copies the connection settings every call uses into the request parameters: timeout (the
     * Timeout property, in seconds) and the proxy (proxyserver, proxyport, proxyuser,
     * proxypassword from ProxyServer, ProxyPort, ProxyUser, ProxyPassword). Settings that are not
     * given are left out.
     */
    public static void applyCommon(SearchResult params, Configuration connection) {
        copy(params, "timeout", connection, "Timeout");
        copy(params, "proxyserver", connection, "ProxyServer");
        copy(params, "proxyport", connection, "ProxyPort");
        copy(params, "proxyuser", connection, "ProxyUser");
        copy(params, "proxypassword", connection, "ProxyPassword");
    }

    private static void copy(SearchResult params, String param, Configuration connection, String property) {
        String value = connection.getProperty(property);
        if (!StringUtil.isNullOrEmpty(value)) {
            params.set(param, value);
        }
    }

    /**
     * Refuses a connection property that is not set.
     */
    public static void requireProperty(Configuration connection, String name) throws OperationException {
        if (StringUtil.isNullOrEmpty(connection.getProperty(name))) {
            throw ErrorFactory.createMessageException(327683, "Specify a value for {0}", ErrorCategory.DATA_SOURCE, name);
        }
    }

    /**
     * The options of the connection's session store: locktimeout, how long in seconds to wait for
     * the store's lock (the Timeout property; 0 waits as long as it takes).
     */
    public static SearchResult getStoreOptions(Configuration connection) {
        SearchResult options = new SearchResult();
        options.set("locktimeout", String.valueOf(connection.getIntProperty("Timeout", 300)));
        return options;
    }

    /**
     * The columns of a table of the connection's catalog (the request's "connection").
     */
    public static Column[] getColumns(ConnectorRequest request, String tableName) throws OperationException {
        return getColumns((Configuration) request.getAttribute("connection"), tableName);
    }

    /**
     * The definition of a table of the connection's catalog: its columns by name.
     */
    public static RecordDefinition getTable(Configuration connection, String tableName) throws OperationException {
        return new RecordDefinition(tableName, getColumns(connection, tableName));
    }

    private static Column[] getColumns(Configuration connection, String tableName) throws OperationException {
        try {
            return connection.getColumns(connection.getSchemaName(), tableName, tableName);
        } catch (OperationException e) {
            throw e;
        } catch (Exception e) {
            throw ConnectorException.wrap(e, ErrorCategory.METADATA);
        }
    }

    /**
     * Sets the request cookie name=value in the parameters (cookiename/cookievalue pairs), in
     * place of a cookie of that name already there.
     */
    public static void setParam(SearchResult params, String name, String value) {
        String cookie = name.trim();
        for (int i = 0; i < params.count("cookiename"); i++) {
            if (cookie.equalsIgnoreCase(params.getAt("cookiename", i))) {
                params.setAt("cookievalue", value.trim(), i);
                return;
            }
        }
        params.add("cookiename", cookie);
        params.add("cookievalue", value.trim());
    }
}
