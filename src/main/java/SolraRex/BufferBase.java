package SolraRex;

/**
 * Base of a component's buffer: made for a parent and a root component, it reads and writes its
 * settings by name (lookup) and takes the component's events.
 */
abstract class BufferBase {
    protected final Object parent;
    protected final Object root;
    /** The headers transferred, as text. */
    protected String headersText = "";

    protected BufferBase(Object parent, Object root) {
        this.parent = parent;
        this.root = root;
    }

    /** Empties the buffer. */
    public abstract void clear();

    /**
     * Reads or writes a setting by name; the value read, "" for a write. This base knows none.
     */
    protected String lookup(ParameterRequest request) throws KeyException {
        // Every name fails here. Subclasses override this for the settings they know.
        throw new KeyException("The setting is not known to the component.");
    }

    /** The headers transferred, as text. */
    protected String getHeadersText() {
        return headersText;
    }

    /**
     * Resets only the headers text. Emptying the buffer itself is clear().
     */
    protected void clearBuffer() {
        headersText = "";
    }

    public abstract void reportEvent(int options, String user, String id);

    public abstract void reportStatus(int options, String id);

    public abstract void confirm(String message, boolean[] flags);
}
