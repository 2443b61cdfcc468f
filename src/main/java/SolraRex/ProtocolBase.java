package SolraRex;

/**
 * Base of the protocol components: made for a caller, it reads and writes their settings by name
 * (getProperty) and is told when the connection is done.
 */
public abstract class ProtocolBase {
    protected final Object caller;

    protected ProtocolBase(Object caller) {
        this.caller = caller;
    }

    /**
     * Reads or writes a setting by name; the value read, "" for a write. This base knows none.
     */
    protected String getProperty(PropertyAccessor prop) throws KeyException {
        // Every name that reaches this base raises a KeyException. An override should hand names
        // it does not know on to here.
        throw new KeyException("The setting is not known to the component.");
    }

    /** Called when the connection has ended; this base holds nothing to release. */
    protected void done() {
    }
}
