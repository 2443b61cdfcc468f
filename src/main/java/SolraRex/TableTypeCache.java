package SolraRex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The entries of one table type in a TableMetaCache, in the order they were put, with the fill
 * state of that type.
 */
class TableTypeCache {
    FillState state;
    private Map<String, Object> entries;

    TableTypeCache(String tableType, MetadataOptions options) {
        // The type is the key TableMetaCache files this cache under; the options hold nothing a
        // single type needs.
        state = FillState.Empty;
        // Synchronized for callers on other threads; LinkedHashMap keeps put order.
        entries = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
    }

    /**
     * Puts an entry; putting a key again moves it to the end.
     */
    void put(String key, Object metaInfo) {
        key = CacheUtil.normalizeKey(key);
        // Removed first because putting an existing key keeps its old place in a LinkedHashMap.
        entries.remove(key);
        entries.put(key, metaInfo);
    }

    /**
     * Returns the entry of the key, or all entries when the key is null; null when the cache cannot
     * answer completely (a full listing or a miss while the state is not Full).
     */
    List<Object> getEntries(String key) {
        // Read once into a local, so a map swapped in by invalidate midway is not mixed with the
        // old one.
        Map<String, Object> map = entries;
        List<Object> list = new ArrayList<Object>();
        if (key == null) {
            // Iterating a synchronized map needs its lock held, or a concurrent put can break the
            // copy.
            synchronized (map) {
                list.addAll(map.values());
            }
            // The list is built even when not Full, but null is returned then, since it could be
            // short.
            return state == FillState.Full ? list : null;
        }
        Object entry = map.get(CacheUtil.normalizeKey(key));
        if (entry != null) {
            list.add(entry);
        } else if (state != FillState.Full) {
            return null;
        }
        return list;
    }

    /**
     * Drops the entry of the key, or all entries when the key is null. A removal works on a copy
     * that is then swapped in, so listings already handed out are not changed.
     */
    void invalidate(String key) {
        if (key != null) {
            // Copy, change, then swap, so a getEntries on the old map is not disturbed.
            Map<String, Object> map = CacheUtil.copyMap(entries);
            map.remove(CacheUtil.normalizeKey(key));
            entries = map;
            // After a removal the type is no longer complete, so full listings return null until
            // it is Full again.
            state = FillState.Partial;
        } else {
            // A new map rather than clear(), so a reader holding the old one is not changed.
            entries = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
            state = FillState.Empty;
        }
    }
}
