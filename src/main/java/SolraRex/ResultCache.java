package SolraRex;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Thread-safe cache keyed by the entry's data string and capped at 200 entries. Stale entries are
 * dropped when read and during eviction.
 */
public class ResultCache {

    /**
     * The cache entries.
     */
    private Hashtable entries;

    /**
     * Used to ensure thread safety.
     */
    private Object lock;

    /**
     * The cache size limit.
     */
    private int maxSize;

    /*
     * -------------------------------------
     * Constructor method
     * -------------------------------------
     */
    /**
     * Constructs a new instance of ResultCache.
     */
    public ResultCache() {
        this.entries = new Hashtable();
        this.lock = new Object();
        this.maxSize = 200;
    }

    /*
     * -------------------------------------
     * Public methods
     * -------------------------------------
     */
    /**
     * Stores the specified cache entry value.
     *
     * @param newValue The new cache entry value.
     */
    public void store(CacheEntry2 newValue) {
        synchronized (lock) {
            String key = newValue.getDataString();
            // The cache may exceed the limit only until this store finishes. Each eviction removes
            // the oldest entry plus any stale ones.
            AttributeUtil.put(entries, key, newValue);
            if (AttributeUtil.size(entries) > maxSize) {
                evict();
            }
        }
    }

    /**
     * Looks up the cache entry associated with the specified data. NULL is
     * returned if no entry is found or the entry is no longer fresh.
     *
     * @param text The data the entry key is built from.
     * @return The CacheEntry2 instance matching the specified data or NULL
     * if no such entry is found.
     */
    public CacheEntry2 lookup(byte[] text) {
        synchronized (lock) {
            CacheEntry2 result;
            String key = CacheEntry2.encodeToString(text);
            result = (CacheEntry2) AttributeUtil.get(entries, key);
            if (result != null) {
                if (!result.isFresh()) {
                    // A stale entry is removed when read, so later lookups miss without checking
                    // it again.
                    AttributeUtil.put(entries, key, null);
                    result = null;
                }
            }
            return result;
        }
    }

    /*
     * -------------------------------------
     * Private methods
     * -------------------------------------
     */
    /**
     * Evict entries from the cache.
     */
    private void evict() {
        CacheEntry2 pruneCandidate = null;
        KeyIterator keys = AttributeUtil.iterateKeys(entries);
        Vector staleKeys = new Vector();
        while (keys.hasNext()) {
            String keyValue = (String) keys.next();
            CacheEntry2 cacheValue = (CacheEntry2) AttributeUtil.get(entries, keyValue);
            if (cacheValue != null) {
                // Check if the entry is fresh.
                if (!cacheValue.isFresh()) {
                    staleKeys.add(keyValue);
                }

                // Check if the entry's age is older than the prune candidate's.
                if (cacheValue.isOlderThan(pruneCandidate)) {
                    pruneCandidate = cacheValue;
                }
            }
        }

        // Remove the oldest entry.
        if (pruneCandidate != null) {
            AttributeUtil.put(entries, pruneCandidate.getDataString(), null);
        }

        // Remove all stale entries.
        for (int i = 0; i < staleKeys.size(); i++) {
            AttributeUtil.put(entries, (String) staleKeys.get(i), null);
        }
    }

}
