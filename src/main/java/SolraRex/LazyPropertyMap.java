/*
 * Routes each property to a KeyStore created on first use from that property's configured value,
 * and caches one store per name. Reads use double-checked locking. The cache map is never changed
 * in place; instead it is replaced by an updated copy under the lock, so readers of the volatile
 * field always see a complete map. Names missing from properties get no store, so getProperty
 * returns null and the setters and removeProperty do nothing.
 */
package SolraRex;

import java.util.HashMap;

public class LazyPropertyMap implements KeyStore
{
    /**
     * Static, so store creation is serialised across all instances.
     */
    private static final Object LOCK = new Object();
    private Configuration context;
    private TokenStoreResolver factory = new TokenStoreResolver();
    private HashMap<String, String> properties;
    private volatile HashMap<String, KeyStore> cache = new HashMap();

    public LazyPropertyMap(Configuration context, HashMap<String, String> properties) {
        this.context = context;
        this.properties = properties;
    }

    private KeyStore loadHandler(String name) throws Exception {
        if (cache.containsKey(name))
            return cache.get(name);

        synchronized(LOCK) {
            if (cache.containsKey(name))
                return cache.get(name);

            // A missing name is not cached, so every later call checks properties again.
            if (!properties.containsKey(name))
                return null;

            KeyStore store = factory.resolveTokenStore(context, name, properties.get(name));
            HashMap<String, KeyStore> next = new HashMap<String, KeyStore>(cache);
            next.put(name, store);
            cache = next;

            return store;
        }
    }

    @Override
    public boolean hasProperty(String prop) throws Exception {
        return properties.containsKey(prop);
    }

    @Override
    public String getProperty(String prop) throws Exception {
        KeyStore store = loadHandler(prop);

        if (store != null)
            return store.getProperty(prop);

        return null;
    }

    @Override
    public void setProperty(String prop, String val) throws Exception {
        KeyStore store = loadHandler(prop);

        if (store != null)
            store.setProperty(prop, val);
    }

    @Override
    public void setIntProperty(String prop, int val) throws Exception {
        KeyStore store = loadHandler(prop);

        if (store != null)
            store.setIntProperty(prop, val);
    }

    @Override
    public void removeProperty(String prop) throws Exception {
        KeyStore store = loadHandler(prop);

        if (store != null)
            store.removeProperty(prop);
    }
}
