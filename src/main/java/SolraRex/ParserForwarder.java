/*
 * Wraps a ParserComponent and relays each event method it overrides to an optional ParserEvents
 * listener. The constructor makes this object the delegate's event sink, so the delegate's
 * callbacks arrive here and are passed on. Commands, messages and config reads go the other way,
 * from caller to delegate. A KeyException from those calls is rethrown unchecked as
 * WrappedException. With no listener, events are dropped.
 */
package SolraRex;

public class ParserForwarder
  implements ParserEvents
{
  private ParserComponent delegate = null;
  private ParserEvents listener = null;
  
  public ParserForwarder()
  {
    // Without a listener, every event the delegate raises is discarded.
    this(null);
  }
  
  public ParserForwarder(ParserEvents listener)
  {
    this(listener, null);
  }
  
  public ParserForwarder(ParserEvents listener, Object parent)
  {
    this.listener = listener;
    try {
      // The forwarder is the delegate's event sink and, when no parent is given, also its owner.
      delegate = new ParserComponent(this, parent == null ? this : parent);
      // initializing is raised while the defaults are applied (disabled, mode 0, empty name, index
      // 0, timeout 60) and lowered afterwards. A KeyException during setup is ignored, so the
      // defaults after the failing step are skipped.
      delegate.initializing = true;
      delegate.setEnabled(false);
      delegate.setMode(0);
      delegate.setName("");
      delegate.setIndex(0);
      delegate.setTimeout(60);
    }
    catch (KeyException exp) {}
    delegate.initializing = false;
  }
  
  public void sendCommand(String text)
  {
    try
    {
      // The text goes to the delegate as a CommandMessage. The checked KeyException is wrapped, so
      // callers need no throws clause.
      delegate.send(new CommandMessage(text));
    } catch (KeyException e) {
      throw new WrappedException(e);
    }
  }
  
  public void sendMessage(int command, String topic, String message, String qosLevel)
  {
    try
    {
      // Same path as sendCommand, but the message carries a command code, topic, payload and QoS
      // level.
      delegate.send(new CommandMessage(command, topic, message, qosLevel));
    } catch (KeyException e) {
      throw new WrappedException(e);
    } }
  
  /**
   * Reads a configuration value from the delegate by path; failures surface as WrappedException.
   */
  public String readValue(String path) { try { return delegate.config(path);
    } catch (KeyException e) {
      throw new WrappedException(e);
    }
  }
  
  @Override
  public void onError(int category, String value)
  {
    // Each callback in this class forwards its arguments unchanged, and only when a listener is
    // set.
    if (listener != null) listener.onError(category, value);
  }
  
  @Override
  public void onElementText(String element, int type, String value)
  {
    if (listener != null) listener.onElementText(element, type, value);
  }
  
  @Override
  public void onComment(int category, String value)
  {
    if (listener != null) listener.onComment(category, value);
  }
  
  @Override
  public void onInstruction(int category, String context)
  {
    if (listener != null) listener.onInstruction(category, context);
  }
  
  @Override
  public void onEndElement(String feed, int level)
  {
    if (listener != null) { listener.onEndElement(feed, level);
    }
  }
  
  @Override
  public void onWarning(int reason, String message, String code)
  {
    if (listener != null) listener.onWarning(reason, message, code);
  }
  
  @Override
  public void onStartElementAttributes(String componentid, int ref, String name, int id, String context, int[] updatedAttributes)
  {
    if (listener != null) { listener.onStartElementAttributes(componentid, ref, name, id, context, updatedAttributes);
    }
  }
  
  @Override
  public void onStartElement(String root, int componentid, String ref, int name, String id)
  {
    if (listener != null) listener.onStartElement(root, componentid, ref, name, id);
  }
  
  @Override
  public void onAttribute(String root, int componentid, String id, int namespaceid, String name, int attributeid, int value)
  {
    if (listener != null) { listener.onAttribute(root, componentid, id, namespaceid, name, attributeid, value);
    }
  }
  
  @Override
  public void onData(byte[] data, String value, String qosLevel, String messageId, boolean[] capture)
  {
    if (listener != null) listener.onData(data, value, qosLevel, messageId, capture);
  }
  
  @Override
  public void onLog(String value)
  {
    if (listener != null) { listener.onLog(value);
    }
  }
}
