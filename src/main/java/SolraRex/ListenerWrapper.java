/*
 * Forwards received data buffers into an optional ByteList and keeps the inherited listening flag
 * in step with whether one is set.
 */
package SolraRex;

class ListenerWrapper
    extends ListenerBase {
  ByteList listener = null;

  public ListenerWrapper(Object factory, Object gp) {
    super(factory, gp);

  }

  /**
   * Passing null switches listening off, so onData has no target.
   */
  public void setListener(ByteList l) {
    listener = l;
    setListening(listener != null);
  }

  public void release() {
    stopListening();
    setListener(null);
  }

  @Override
  protected void onData(byte[] buffer, String dest,
                        long correlationID, int size) {
    if (listener != null) listener.appendBytes(buffer);
  }
}
