package SolraRex;

/**
 * The connection that flow-controlled streams belong to: it holds the connection window and
 * sends the window updates.
 */
interface FlowParent {
    /**
     * One window for the whole connection, apart from the windows of its streams.
     */
    ConnectionWindow getConnectionWindow();

    /** Asks for a window update to be sent, for a stream (true) or for the connection. */
    void scheduleWindowUpdate(boolean stream, long streamId);
}
