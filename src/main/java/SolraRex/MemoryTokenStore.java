package SolraRex;

import java.util.Hashtable;

/**
 * A token store in memory, one per memory:// URL and shared by every connection of the process
 * that names the same URL. Its values last as long as the process.
 */
public class MemoryTokenStore implements KeyStore {
    private static final Hashtable<String, MemoryTokenStore> STORES = new Hashtable<String, MemoryTokenStore>();

    private final Hashtable<String, String> values = new Hashtable<String, String>();

    private MemoryTokenStore() {
    }

    /**
     * The store of the URL, made the first time the URL is named.
     */
    public static MemoryTokenStore forUrl(String url) {
        synchronized (STORES) {
            MemoryTokenStore store = STORES.get(url);
            if (store == null) {
                store = new MemoryTokenStore();
                STORES.put(url, store);
            }
            return store;
        }
    }

    @Override
    public boolean hasProperty(String name) {
        return values.containsKey(name);
    }

    @Override
    public String getProperty(String name) {
        return values.get(name);
    }

    @Override
    public void setProperty(String name, String value) {
        if (value == null) {
            values.remove(name);
        } else {
            values.put(name, value);
        }
    }

    @Override
    public void setIntProperty(String name, int value) {
        values.put(name, String.valueOf(value));
    }

    @Override
    public void removeProperty(String name) {
        values.remove(name);
    }
}
