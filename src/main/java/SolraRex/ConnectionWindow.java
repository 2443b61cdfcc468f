package SolraRex;

/**
 * The flow-control window of a whole connection, shared by its streams.
 */
class ConnectionWindow extends StreamFlowControl {
    public ConnectionWindow(FlowParent connection, long windowSize, long maxWindowSize) {
        super(connection);
        this.initialWindowSize = windowSize;
        this.windowSize = windowSize;
        this.maxWindowSize = maxWindowSize;
    }

    /** Grows the window to at least size (and maxWindowSize with it). */
    public void ensureWindowSize(long size) {
        // The window only grows. A size at or below the current window is ignored.
        if (this.windowSize < size) {
            this.windowSize = size;
            // The maximum is raised with it so the window never exceeds maxWindowSize. For
            // example, a window of 65535 with a maximum of 65535, grown to 1048576, makes both
            // 1048576.
            this.maxWindowSize = Math.max(this.maxWindowSize, size);
        }
    }
}
