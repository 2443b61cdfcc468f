package SolraRex;

import java.util.Hashtable;

/**
 * The SOAP schema stores by version.
 */
public class SchemaRegistry {
    private final Hashtable<String, SchemaStore> stores = new Hashtable<String, SchemaStore>();

    /** The store of a version; an empty one the first time the version is asked for. */
    public synchronized SchemaStore get(String version) {
        // Synchronized, so two callers asking for a new version get the same store.
        SchemaStore store = stores.get(version);
        if (store == null) {
            store = new SchemaStore();
            stores.put(version, store);
        }
        return store;
    }

    /**
     * Unlike get, this creates nothing: it returns null for a version never asked for.
     */
    synchronized SchemaStore find(String version) {
        return stores.get(version);
    }
}
