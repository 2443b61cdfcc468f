/*
 * Holds the parts of one HTTP response (charset, language, MIME type, an indexed list of headers
 * and the body text) and answers parameter lookups for the headers text and the body. Headers are
 * edited by position: setSize allocates the slots, setIndex picks one, and the setHeader calls
 * fill that slot's name, value or type. Event, status and confirm callbacks go to the parent when
 * it is a ResponseListener and are dropped otherwise. clearBuffer resets all of this state along
 * with the base class's.
 */
package SolraRex;

import java.util.Vector;

public class HttpResponseBuffer extends BufferBase {

  private ResponseListener owner = null; // receives the forwarded callbacks


  private Vector headers = new Vector();
  private String charset = null;
  private String language = null;
  private String mimeType = null;
  private Vector values = new Vector();
  private int index = -1;
  private String label = null;
  private ResponseParser parser = null;
  private String body = null;

  private ConfigCollection settings = null;
  public HttpResponseBuffer(Object parent, Object root) {
    super(parent, root);
    this.settings = new ConfigCollection(null, root);
    this.settings.setMode(3);
    this.settings.setEnabled(true);

    if (parent instanceof ResponseListener) {
      this.owner = (ResponseListener) parent;
    }
  }

  public void setCharset(String charset) {
    this.charset = charset;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public void setMimeType(String type) {
    this.mimeType = type;
  }

  /**
   * Vector.setSize truncates existing entries; new ones are empty headers.
   */
  public void setSize(int len) {
    // The loop covers every index below len, not only the added ones. A null entry already in the
    // list is also replaced, so each slot can later be cast to Header.
    this.values.setSize(len);
    for (int i = 0; i < len; i++) {
      if (this.values.get(i) == null) this.values.set(i, new Header());
    }
  }

  public void setIndex(int idx) {
    this.index = idx;
  }

  public void setHeaderValue(String val) {
    // An index outside 0 to size-1 makes the call a silent no-op. This includes the initial -1 and
    // an index left past the end after setSize shrinks the list.
    if (this.index >= this.values.size() || this.index < 0) {
      return;
    }
    ( (HttpResponseBuffer.Header) this.values.get(this.index)).setValue(val);
  }

  public void setHeaderName(String name) {
    if (this.index >= this.values.size() || this.index < 0) {
      return;
    }
    ( (HttpResponseBuffer.Header) this.values.get(this.index)).setName(name);
  }

  public void setHeaderType(String type) {
    if (this.index >= this.values.size() || this.index < 0) {
      return;
    }
    ( (HttpResponseBuffer.Header) this.values.get(this.index)).setType(type);
  }

  public void setLabel(String label) {
    this.label = label;
  }

  @Override
  public void clear() {
    clearBuffer();
  }

  @Override
  protected String lookup(ParameterRequest aSearch) throws KeyException {
    // Only reads of TransferredHeaders are handled here; a set falls through to the base lookup.
    if (aSearch.isNamed("TransferredHeaders") && aSearch.isGet()) {
      return getHeadersText();
    }
    if (aSearch.isNamed("Response")) {
      if (aSearch.isGet()) {
        return this.body;
      }
      else{
        this.body = aSearch.getValue();
        return "";
      }
    }
    return super.lookup(aSearch);
  }


  @Override
  public void reportEvent(int options, String user, String id) {
    if (this.owner != null) {
      this.owner.reportEvent(options, user, id);
    }
  }

  @Override
  public void reportStatus(int options, String id) {
    if (this.owner != null) {
      this.owner.reportStatus(options, id);
    }
  }

  @Override
  public void confirm(String message, boolean[] flags) {
    if (this.owner != null) {
      this.owner.confirm(message, flags);
    }
  }

  @Override
  protected void clearBuffer() {
    super.clearBuffer();
    this.charset = null;
    this.language = null;
    this.headers = new Vector();
    this.mimeType = null;
    this.values = new Vector();
    this.index = -1;
    this.label = null;
    this.parser = null;
    this.body = null;
  }


  /**
   * An inner holder for one header slot's name, value and type, filled only through the setters
   * the outer class calls.
   */
  class Header {
    private String name;
    private String value;
    private String type;

    public void setValue(String value){
      this.value = value;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setType(String type) {
      this.type = type;
    }


  }


}
