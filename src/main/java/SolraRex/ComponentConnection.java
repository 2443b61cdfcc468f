package SolraRex;

/**
 * A connection of a network component whose events are delivered to the component's listeners
 * under its call lock (DeferredCall replays a pending one). (Connection2, the name DeferredCall's
 * file gives it, is the driver's connection, Configuration.)
 */
abstract class ComponentConnection {
    /** The lock the connection's calls and their events run under. */
    final Object callLock = new Object();

    /**
     * Each fire method delivers one kind of event to the component's listeners, and the class
     * states it runs under callLock.
     */
    abstract void fireToken(String token);

    abstract void fireData(byte[] data, String fileName, String encoding, String token, boolean[] flags);

    abstract void fireEvent(DriverException error);

    abstract void fireAlternate(DriverException error);

    abstract void firePair(DriverException error, Object first, Object second);

    abstract void fireNamed(String name, DriverException error);

    abstract void fireReset(DriverException error);
}
