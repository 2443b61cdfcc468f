package SolraRex;

/**
 * Base of the components that receive data while listening; onData gets each piece.
 */
abstract class ListenerBase {
    /**
     * factory and parent are fixed at construction.
     */
    protected final Object factory;
    protected final Object parent;
    private boolean listening;

    protected ListenerBase(Object factory, Object parent) {
        this.factory = factory;
        this.parent = parent;
    }

    public void setListening(boolean listening) {
        this.listening = listening;
    }

    /**
     * Same as setListening(false).
     */
    public void stopListening() {
        listening = false;
    }

    protected abstract void onData(byte[] buffer, String dest, long correlationID, int size);
}
