package SolraRex;

/**
 * One batch of a bulk write, run as an operation: the list operation (setOperation) runs with the
 * inputs of the request plus the batch's own parameters (addParam, such as its records), through
 * BaseCustomizer.executeWithRetry (session, sign-in, retries of an expired session). The rows the
 * list operation outputs go to the reader, or, without one, out of this operation.
 */
public class BatchRequest implements ColumnListener {
    private final SearchResult batchParams = new SearchResult();
    /**
     * The id appears in the error when no operation is set.
     */
    private String id = "";
    private ConnectorOperation reader = null;
    private ColumnListener operation = null;
    private int maxRetries = 0;
    private SessionManager sessionManager = null;

    @Override
    public String getName() {
        return "";
    }

    /** Adds a value of a parameter of the batch. */
    public void addParam(String name, String value) {
        batchParams.add(name, value);
    }

    /** The batch's id, such as connectionid:batch-1. */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setReader(ConnectorOperation reader) {
        this.reader = reader;
    }

    public void setOperation(ColumnListener operation) {
        this.operation = operation;
    }

    /** How often an expired session is renewed and the batch sent again. */
    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public void setSessionManager(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public void run(final ConnectorRequest request) throws OperationException {
        if (operation == null) {
            // Without a list operation the batch cannot run, and the error names it by id.
            throw ErrorFactory.createMessageException(0, "Unsupported request: {0}.", ErrorCategory.DATA_SOURCE, "batch " + id);
        }
        SearchResult params = request.newRecord();
        // The request's base parameters go in first, then the batch's own, with the flag set.
        StringUtil.mergeParams(request.getBaseParams(), params, false);
        StringUtil.mergeParams(batchParams, params, true);
        ConnectorOperation rows = reader;
        if (rows == null) {
            // Without a reader, each row of the list operation is copied into the request's row
            // and committed, so it leaves this operation.
            rows = new ConnectorOperation() {
                @Override
                public void onRow(SearchResult row) throws OperationException {
                    for (String name : row.getNames()) {
                        for (int i = 0; i < row.count(name); i++) {
                            // Every value of a name is copied at its own position, so repeated
                            // values are kept.
                            request.getRow().setAt(name, row.getAt(name, i), i);
                        }
                    }
                    // One row is committed for each row the list operation outputs.
                    request.commitRow();
                }
            };
        }
        // With the default maxRetries of 0, an expired session is not renewed; the "connection"
        // attribute must be a Configuration or the cast fails.
        BaseCustomizer.executeWithRetry(operation, request, params, rows, 0, false, sessionManager, maxRetries,
                (Configuration) request.getAttribute("connection"));
    }
}
