package SolraRex;

/**
 * Base of a Kerberos exchange's log: the messages and packet traces of the exchange between its
 * two ends.
 */
abstract class KerberosSession {
    /**
     * The two ends are untyped; subclasses give them meaning.
     */
    protected final Object first;
    protected final Object second;

    protected KerberosSession(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public abstract void logMessage(int level, String message, String category);

    public abstract void logPacket(int direction, String description);
}
