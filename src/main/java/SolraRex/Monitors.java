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
}
