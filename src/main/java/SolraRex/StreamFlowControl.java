package SolraRex;

/**
 * A flow-control window (HTTP/2 and QUIC style): the peer's updates add credit, data sent uses
 * it, and computeWindow lets the window grow towards maxWindowSize once maxUpdatePercent of it is
 * used.
 */
class StreamFlowControl {
    protected FlowParent connection;
    protected long initialWindowSize = 0L;
    protected long windowSize = 0L;
    protected long maxWindowSize = 0L;
    protected long maxUpdatePercent = 0L;
    /** Credit granted by the peer and not yet used. */
    protected long credit = 0L;
    /** Bytes used since the window was last computed. */
    protected long consumed = 0L;

    public StreamFlowControl(FlowParent connection) {
        this.connection = connection;
    }

    protected void log(String message) {
    }

    /** The peer granted delta more bytes. */
    public void onWindowUpdate(long delta) {
        this.credit += delta;
    }

    /** Bytes were sent in this window. */
    public void consumeWindow(long bytes) {
        // Credit can go negative when more is sent than was granted. availableWindow reports that
        // as 0, and later updates repay it first.
        this.credit -= bytes;
        this.consumed += bytes;
    }

    public long availableWindow() {
        return Math.max(this.credit, 0L);
    }

    public boolean canSend() {
        return availableWindow() > 0L;
    }

    /**
     * The increment to announce for the window: 0 until maxUpdatePercent of it is used, then what
     * was used; a fully used window doubles, up to maxWindowSize.
     */
    public long computeWindow() {
        // The threshold is checked without division. With window 1000 and 50 percent, consumed 499
        // gives 0 and 500 passes; 0 percent always passes.
        if (this.consumed * 100L < this.windowSize * this.maxUpdatePercent) {
            return 0L;
        }
        if (this.consumed >= this.windowSize && this.windowSize < this.maxWindowSize) {
            // Doubling stops at maxWindowSize, so 40000 with max 65535 becomes 65535. A window of
            // 0 never grows.
            this.windowSize = Math.min(this.windowSize * 2L, this.maxWindowSize);
        }
        long update = this.consumed;
        // Reset only when an update is returned, so use below the threshold carries over to the
        // next call.
        this.consumed = 0L;
        return update;
    }

    @Override
    public String toString() {
        return "Window(" + this.windowSize + "), Available(" + availableWindow() + ")";
    }
}
