package SolraRex;

/**
 * Helpers for the objects the components share.
 */
final class AttributeUtil {
    private AttributeUtil() {
    }

    /**
     * Wakes every thread waiting on the lock; the caller holds it.
     */
    static void notifyWaiters(Object lock) {
        // notifyAll throws IllegalMonitorStateException when the calling thread does not hold the
        // lock.
        lock.notifyAll();
    }

    /**
     * Stores the value under the key; a null value removes the key (a Hashtable holds no nulls).
     */
    static Object put(java.util.Map<Object, Object> map, Object key, Object value) {
        // Returns the value the key held before, whether it is removed or replaced.
        return value == null ? map.remove(key) : map.put(key, value);
    }

    static Object get(java.util.Map<?, ?> map, Object key) {
        return map.get(key);
    }

    static int size(java.util.Map<?, ?> map) {
        return map.size();
    }

    /** The map's keys as they are now. */
    static KeyIterator iterateKeys(java.util.Map<?, ?> map) {
        return new KeyIterator(map);
    }
}
