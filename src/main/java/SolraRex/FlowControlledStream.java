/*
 * Keeps a per-stream flow-control window that is tied to the connection window taken from the
 * parent at construction. Sending is limited by the smaller of the two windows. Consumed bytes are
 * taken from both windows, and window updates are applied to both. When the stream window grows,
 * the connection window is enlarged to keep headroom above it. Once closed, the stream cannot send
 * and reports a zero window.
 */
package SolraRex;

class FlowControlledStream extends StreamFlowControl
{
  private ConnectionWindow connectionWindow = null;
  private long streamId = 0L;
  private boolean closed = false;

  public FlowControlledStream(FlowParent flowControlled, long streamId, long initialWindowSize, long maxSize, long maxUpdatePercent) {
    super(flowControlled);
    this.connectionWindow = flowControlled.getConnectionWindow();
    this.streamId = streamId;
    this.closed = false;
    this.initialWindowSize = initialWindowSize;
    this.windowSize = initialWindowSize;
    this.maxWindowSize = maxSize;
    this.maxUpdatePercent = maxUpdatePercent;
  }

  @Override
  public void onWindowUpdate(long delta)
  {
    super.onWindowUpdate(delta);
    // After its own window grows, a stream that may still send (not closed, and allowed by the
    // base class) schedules a window update for its id.
    if (canSend()) {
      log("On should update receive window");
      this.connection.scheduleWindowUpdate(true, this.streamId);
    }
    this.connectionWindow.onWindowUpdate(delta);
  }

  @Override
  public void consumeWindow(long bytes)
  {
    super.consumeWindow(bytes);
    this.connectionWindow.consumeWindow(bytes);
  }

  @Override
  public long availableWindow()
  {
    // Sending is capped by whichever window is smaller; a stream window of 100 and a connection
    // window of 40 give 40.
    return Math.min(super.availableWindow(), this.connectionWindow.availableWindow());
  }

  @Override
  public boolean canSend() {
    // Closed wins over the base class: a closed stream never sends, whatever its window.
    return (!this.closed) && (super.canSend());
  }

  @Override
  public long computeWindow() {
    // A closed stream advertises nothing and leaves the connection window untouched.
    if (this.closed) {
      return 0L;
    }
    long previousWindow = this.windowSize;
    long window = super.computeWindow();

    // when the stream window grew, let the connection window follow with some headroom
    if (this.windowSize > previousWindow) {
      // With a stream window grown to 1000, the connection is asked to hold at least 1500.
      this.connectionWindow.ensureWindowSize((long)(1.5D * this.windowSize));
    }

    return window;
  }

  @Override
  public String toString() {
    return "StreamID(" + this.streamId + "), " + super.toString();
  }
}
