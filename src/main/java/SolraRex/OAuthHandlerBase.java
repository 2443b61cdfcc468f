package SolraRex;

/**
 * The base of the operations that get an OAuth access token: the client is made from the request,
 * the operation configures it, the token call is made, and the operation writes the outputs as
 * one row. A failed call goes to handleError, which throws.
 */
public class OAuthHandlerBase implements ColumnListener {
    /** The client of the run, from the start of run on. */
    protected OAuthClient client;

    /**
     * Returns the empty string for every operation built on this base.
     */
    @Override
    public String getName() {
        return "";
    }

    @Override
    public void run(ConnectorRequest request) throws OperationException {
        // The client is stored before configure runs, so subclasses can also reach it through the
        // field.
        client = OAuthClient.fromRequest(request);
        configure(request, client);
        // Only the token call and the outputs are in the try. Errors from fromRequest or configure
        // skip handleError.
        try {
            client.fetchAccessToken(request);
            addTokenOutputs(request, client);
        } catch (OperationException oe) {
            handleError(oe);
        }
    }

    /** Hook for subclasses to set up the client before the token call. */
    public void configure(ConnectorRequest request, OAuthClient oAuth) throws OperationException {
    }

    /**
     * Outputs OAuthAccessToken (and OAuthExpiresIn when the response gave it) and pushes the
     * output row.
     */
    public void addTokenOutputs(ConnectorRequest request, OAuthClient oAuth) throws OperationException {
        request.setOutput("OAuthAccessToken", oAuth.getAccessToken());
        // An empty or missing lifetime leaves OAuthExpiresIn out of the row.
        if (!StringUtil.isNullOrEmpty(oAuth.getExpiresIn())) {
            request.setOutput("OAuthExpiresIn", oAuth.getExpiresIn());
        }
        // Commits exactly one row per successful token call.
        request.commitRow();
    }

    /**
     * By default the error is rethrown unchanged. Subclasses can override this to change or
     * replace it.
     */
    public void handleError(OperationException oe) throws OperationException {
        throw oe;
    }
}
