package SolraRex;

/**
 * Runs one page of a paged query for a RowCollector: the collector sends the request and
 * delivers the rows itself. A failure other than an OperationException is raised as one.
 */
public class QueryRunner {
    private final RowCollector collector;

    /** The connection is the one the collector sends its requests on. */
    public QueryRunner(Configuration connection, RowCollector collector) {
        // The connection is not kept; only the collector is used.
        this.collector = collector;
    }

    /**
     * Fetches the next page. With rethrow unset a failure only ends the run.
     */
    public void run(boolean rethrow) throws OperationException {
        try {
            collector.fetchPage();
        } catch (OperationException e) {
            if (rethrow) {
                throw e;
            }
        } catch (Exception e) {
            if (rethrow) {
                throw ConnectorException.wrap(e, ErrorCategory.DATA_SOURCE);
            }
        }
    }
}
