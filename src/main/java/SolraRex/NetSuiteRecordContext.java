/*
 * A data-source context that creates its record buffers as CipherParameters. It keeps row, column
 * and error buffers in Vectors that are recreated when null. It answers the GoogleProjectId and
 * OAuthAuthorization parameters itself and passes any other name to the superclass. Progress and
 * record callbacks are forwarded to the request when that request is a ProgressListener.
 */
package SolraRex;

import java.util.Vector;

public class NetSuiteRecordContext extends DataSourceContext<RecordSnapshot, Object, CipherParameters> {

  private Vector rowBuffer = new Vector();
  private Vector columnBuffer = new Vector();
  private Vector errorBuffer = new Vector();
  private ProgressListener listener = null;

  public NetSuiteRecordContext(Object request, Object dataSource) {
    super(request, dataSource, 0);
      // The request also serves as the listener only when it implements ProgressListener;
      // otherwise listener stays null and both callbacks do nothing.
      if (request instanceof ProgressListener) {
          this.listener = (ProgressListener) request;
      }
      this.enabled = true;
  }

  @Override
  protected CipherParameters newRecordBuffer() {
    return new CipherParameters();
  }

  @Override
  protected Vector getRowBuffer() {
      // A null field is replaced by a new Vector, so callers always receive a non-null buffer.
      if (this.rowBuffer == null) {
          this.rowBuffer = new Vector();
      }
    return this.rowBuffer;
  }

  @Override
  protected Vector getColumnBuffer() {
      if (this.columnBuffer == null) {
          this.columnBuffer = new Vector();
      }
    return this.columnBuffer;
  }

  @Override
  protected Vector getErrorBuffer() {
      if (this.errorBuffer == null) {
          this.errorBuffer = new Vector();
      }
    return this.errorBuffer;
  }

  @Override
  protected String resolveParameter(ParameterRequest id) throws KeyException {
    if (id.isNamed("GoogleProjectId")) {
      if (id.isGet()) {
        return getGoogleProjectId();
      }
      setGoogleProjectId(id.getValue());
    } else if (id.isNamed("OAuthAuthorization")) {
      if (id.isGet()) {
        return getOAuthAuthorization();
      }
      setOAuthAuthorization(id.getValue());
    } else {
      return super.resolveParameter(id);
    }

    return "";
  }

  @Override
  public void onProgress(int records, int current, boolean[] status) {
    if (listener != null) {
      listener.onProgress(records, current, status);
    }
  }

  @Override
  public void onRecord(int length, String tagClass, String seq, long id, String end, String serialNo, String value) {
    if (listener != null) {
      listener.onRecord(length, tagClass, seq, id, end, serialNo, value);
    }
  }
}
