package SolraRex;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers shared by the metadata caches.
 */
class CacheUtil {
    private CacheUtil() {
    }

    /**
     * The key an entry is cached under: names match without regard to case.
     */
    static String normalizeKey(String key) {
        // ROOT locale, so the case folding does not follow the default locale (e.g. Turkish dotted
        // i).
        return key.toUpperCase(Locale.ROOT);
    }

    /**
     * Returns a synchronized, insertion-ordered copy of the map, read under the map's lock.
     */
    static <K, V> Map<K, V> copyMap(Map<K, V> map) {
        Map<K, V> copy;
        // The lock is held only while copying, so the copy matches writers that lock the same map.
        // The copy has its own lock.
        synchronized (map) {
            copy = new LinkedHashMap<K, V>(map);
        }
        return Collections.synchronizedMap(copy);
    }
}
