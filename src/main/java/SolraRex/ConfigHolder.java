/*
 * Groups the stores, cache, settings and session that are used together. storeFor returns the
 * global store only for the name GLOBAL in any letter case, and the local store otherwise,
 * including for null.
 */
package SolraRex;

class ConfigHolder {
    public boolean usesGlobal;
    public boolean dirty;

    public DataStore globalStore;
    public DataStore localStore;
    public ResultCache cache;
    public Settings index;
    public Session2 lock;
    public static byte[] buffer = null;

    public DataStore storeFor(String store) {
        if (store == null || !store.equalsIgnoreCase("GLOBAL")) {
            return localStore;
        }
        return globalStore;
    }
}
