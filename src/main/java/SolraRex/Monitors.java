package SolraRex;

import java.util.Map;

/**
 * Changes of maps that several threads share, under the map's lock.
 */
final class Monitors {
    private Monitors() {
    }

    static <K, V> void put(Map<K, V> map, K key, V value) {
        synchronized (map) {
            map.put(key, value);
        }
    }

    static <K, V> V get(Map<K, V> map, Object key) {
        synchronized (map) {
            return map.get(key);
        }
    }

    /** The map's keys as they are now. */
    static KeyIterator iterator(Map<?, ?> map) {
        return new KeyIterator(map);
    }
}
