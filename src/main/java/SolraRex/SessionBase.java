package SolraRex;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * An object of a session: its id, label and name, the scope it belongs to, and whether it is
 * read-only or closed.
 */
class SessionBase {
    /**
     * Static, so ids are shared across every subclass; AtomicInteger keeps them distinct across
     * threads. The first object gets 1.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    /**
     * Set once when the object is made and never changed after that.
     */
    private final int id = NEXT_ID.incrementAndGet();
    protected final String label;
    protected final String name;
    protected SessionScope scope;
    protected boolean readOnly;
    protected boolean closed;

    protected SessionBase(SessionScope scope, String label, String name) {
        this.scope = scope;
        this.label = label;
        this.name = name;
    }

    /**
     * The id of the object, unique in the process.
     */
    public int getId() {
        return id;
    }

    /**
     * Puts the object in the scope; null takes it out of its scope.
     */
    protected void attachScope(SessionScope scope) {
        this.scope = scope;
    }

    protected void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    protected void setClosed(boolean closed) {
        this.closed = closed;
    }
}
