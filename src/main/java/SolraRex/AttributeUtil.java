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
        lock.notifyAll();
    }
}
