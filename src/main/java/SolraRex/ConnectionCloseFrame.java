package SolraRex;

/**
 * The QUIC CONNECTION_CLOSE frame: type 28 for a transport error, 29 for an application error.
 */
class ConnectionCloseFrame extends TlvElement {
    public ConnectionCloseFrame(int type) {
        // The frame type is stored as the element's tag, so callers pass 28 or 29.
        this.tag = type;
    }
}
