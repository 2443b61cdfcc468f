package SolraRex;

/**
 * Receives the rows an operation outputs, one call per row.
 */
public interface ConnectorOperation {
    /**
     * An exception thrown here propagates out of ConnectorRequest.commitRow.
     */
    void onRow(SearchResult row) throws OperationException;
}
