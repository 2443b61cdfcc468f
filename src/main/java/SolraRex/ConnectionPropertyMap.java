package SolraRex;

import java.util.TreeMap;

/**
 * The runtime connection built at connect: the connection's properties in a map whose names
 * ignore case.
 */
public class ConnectionPropertyMap implements Configuration {
    /**
     * Names are compared without case, so "schema" and "Schema" are one key and a later set
     * replaces the value.
     */
    private final TreeMap<String, String> properties = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    private DataConnection dataConnection;

    @Override
    public String getProperty(String name) {
        // A null name returns null. A TreeMap with this comparator would throw on a null key.
        return name == null ? null : properties.get(name);
    }

    @Override
    public void set(String name, String value) {
        if (value == null) {
            properties.remove(name);
        } else {
            properties.put(name, value);
        }
    }

    /**
     * The connection's table and column catalog, made on first use and kept while the connection
     * lives.
     */
    @Override
    public synchronized DataConnection getDataConnection() {
        // The method is synchronized, so threads that race on first use still share one catalog,
        // which lives as long as this map.
        if (dataConnection == null) {
            dataConnection = new DataConnection(this);
        }
        return dataConnection;
    }
}
