package SolraRex;

import java.util.Vector;

/**
 * The context a data source is read in for a request: the buffers of the rows, columns and errors
 * read, a record buffer of type B (R and K are the record and key types), the parameters of the
 * context, and the progress and record events of the reading (ProgressListener), which it takes
 * no action on itself.
 */
public abstract class DataSourceContext<R, K, B> implements ProgressListener {
    protected final Object request;
    protected final Object dataSource;
    protected final int flags;
    /** Whether the context takes part in the reading. */
    protected boolean enabled;

    /**
     * These start as "" rather than null.
     */
    private String googleProjectId = "";
    private String oauthAuthorization = "";

    protected DataSourceContext(Object request, Object dataSource, int flags) {
        this.request = request;
        this.dataSource = dataSource;
        this.flags = flags;
    }

    /**
     * Each call gives the record buffer to read into.
     */
    protected abstract B newRecordBuffer();

    protected abstract Vector getRowBuffer();

    protected abstract Vector getColumnBuffer();

    protected abstract Vector getErrorBuffer();

    /**
     * Reads or writes a parameter of the context; the value read, "" for a write. This base knows
     * no parameter: a subclass resolves its own names and hands the others on here.
     */
    protected String resolveParameter(ParameterRequest id) throws KeyException {
        // Reaching this means no subclass resolved the name.
        throw new KeyException("The parameter is not known to the data source.");
    }

    public String getGoogleProjectId() {
        return googleProjectId;
    }

    public void setGoogleProjectId(String value) {
        googleProjectId = value;
    }

    public String getOAuthAuthorization() {
        return oauthAuthorization;
    }

    public void setOAuthAuthorization(String value) {
        oauthAuthorization = value;
    }

    @Override
    public void onProgress(int records, int current, boolean[] status) {
    }

    @Override
    public void onRecord(int length, String tagClass, String seq, long id, String end, String serialNo, String value) {
    }
}
