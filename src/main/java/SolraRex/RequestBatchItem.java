package SolraRex;

import java.util.Vector;

/**
 * An operation to run as one item of a batch, with its parameters, and the rows it outputs. The
 * operation runs when its rows are first asked for (hasNext); it may take at most the timeout,
 * as the timeout of each of its calls, and at most maxRecords rows are kept.
 */
public class RequestBatchItem {
    private final ConnectorRequest context;
    private final ColumnListener operation;
    private final SearchResult params;
    private int maxRecords = 0;
    private int retryDelay = 0;
    private Vector<SearchResult> rows = null;
    private int next = 0;

    RequestBatchItem(ConnectorRequest context, ColumnListener operation, SearchResult params) {
        this.context = context;
        this.operation = operation;
        // A null params is replaced, so setTimeout always has a result to write into.
        this.params = params == null ? new SearchResult() : params;
    }

    /** The most rows kept; 0 or less keeps all. */
    public void setMaxRecords(int maxRecords) {
        this.maxRecords = maxRecords;
    }

    /** The timeout in seconds of each call the operation makes; 0 or less leaves it as it is. */
    public void setTimeout(int seconds) {
        if (seconds > 0) {
            params.set("timeout", String.valueOf(seconds));
        }
    }

    /** The pause in milliseconds before the operation runs again after it failed once. */
    public void setRetryDelay(int millis) {
        this.retryDelay = millis;
    }

    public boolean hasNext() throws OperationException {
        // The operation runs once, on the first hasNext or next; later calls read the kept rows.
        if (rows == null) {
            // Set before the call, so a failed call leaves an empty list and later calls return
            // false instead of running again.
            rows = new Vector<SearchResult>();
            SearchResult[] output;
            try {
                output = context.execute(operation, params);
            } catch (OperationException e) {
                // One retry at most, and only with a positive delay; a failure of the retry
                // propagates.
                if (retryDelay <= 0) {
                    throw e;
                }
                try {
                    Thread.sleep(retryDelay);
                } catch (InterruptedException interrupted) {
                    // Restores the interrupt flag and gives up with the first failure.
                    Thread.currentThread().interrupt();
                    throw e;
                }
                output = context.execute(operation, params);
            }
            for (SearchResult row : output) {
                // With maxRecords 3 and 5 rows output, the first 3 are kept.
                if (maxRecords > 0 && rows.size() >= maxRecords) {
                    break;
                }
                rows.add(row);
            }
        }
        return next < rows.size();
    }

    public SearchResult next() throws OperationException {
        if (!hasNext()) {
            throw new java.util.NoSuchElementException();
        }
        return rows.get(next++);
    }
}
