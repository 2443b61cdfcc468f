package SolraRex;

import java.util.TreeMap;
import java.util.Vector;

/**
 * The request an operation runs with. It carries:
 * - attributes: the objects of the statement being run ("connection" the Configuration, "query"
 *   the parsed statement, "statestore", "pageprovider", ...), shared by the request and every
 *   sub-request it starts;
 * - the inputs: the parameters the operation was called with;
 * - the output row the operation fills, and the sink that receives each row it commits.
 * An operation runs sub-operations through execute and executeWithReader.
 */
public class ConnectorRequest {
    private final TreeMap<String, Object> attributes;
    private final Vector<String[]> messages;
    private final SearchResult inputs;
    private final ConnectorOperation sink;
    private SearchResult row;
    private int committed = 0;

    /**
     * A request with the given inputs whose committed rows go to sink (none when null).
     */
    public ConnectorRequest(SearchResult inputs, ConnectorOperation sink) {
        // Attribute names are compared without case. Each new request starts with its own empty
        // attributes, messages and row.
        this(new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER), new Vector<String[]>(), inputs, new SearchResult(), sink);
    }

    private ConnectorRequest(TreeMap<String, Object> attributes, Vector<String[]> messages, SearchResult inputs, SearchResult row, ConnectorOperation sink) {
        this.attributes = attributes;
        this.messages = messages;
        // Null inputs or row become empty records, so getters and setOutput never see null.
        this.inputs = inputs == null ? new SearchResult() : inputs;
        this.row = row == null ? new SearchResult() : row;
        this.sink = sink;
    }

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    public void setAttribute(String name, Object value) {
        // A null value removes the attribute, so getAttribute then returns null.
        if (value == null) {
            attributes.remove(name);
        } else {
            attributes.put(name, value);
        }
    }

    /**
     * Returns the first value of the named input, or null.
     */
    public String getInput(String name) {
        return inputs.get(name);
    }

    public String getInputAt(String name, int i) {
        return inputs.getAt(name, i);
    }

    public int getInputCount(String name) {
        return inputs.count(name);
    }

    /**
     * The inputs the operation was called with.
     */
    public SearchResult getBaseParams() {
        return inputs;
    }

    /**
     * Returns a new, empty record.
     */
    public SearchResult newRecord() {
        return new SearchResult();
    }

    /**
     * The output row being filled; commitRow hands it on.
     */
    public SearchResult getRow() {
        return row;
    }

    /**
     * Sets a value of the output row.
     */
    public void setOutput(String name, String value) {
        row.set(name, value);
    }

    /**
     * Hands the output row to the sink and starts the next one. A columnar row passes its column
     * index on to the next row.
     */
    public void commitRow() throws OperationException {
        SearchResult done = row;
        // The next row is made before the sink is called, so the sink may keep the committed row.
        // Even if the sink throws, the request holds a fresh row.
        row = new SearchResult();
        if (done.isColumnar()) {
            row.setColumnar(true);
            // The next row takes over the column index so that it is read by the same columns.
            row.setColumnIndex(done.getColumnIndex());
        }
        // The row is counted before the sink runs. run relies on this count to decide whether to
        // commit the leftover row.
        committed++;
        if (sink != null) {
            sink.onRow(done);
        }
    }

    /**
     * Adds an informational message (a title and its text) to the request.
     */
    public void addMessage(String title, String text) {
        messages.add(new String[] { title, text });
    }

    /**
     * Runs operation with params as its inputs and returns the rows it outputs.
     */
    public SearchResult[] execute(ColumnListener operation, SearchResult params) throws OperationException {
        final Vector<SearchResult> rows = new Vector<SearchResult>();
        // The sub-request shares this request's attributes and messages, so attributes set by the
        // sub-operation are seen here. Its inputs, row and commit count are its own. Rows are
        // collected in commit order.
        run(operation, new ConnectorRequest(attributes, messages, params, new SearchResult(), rows::add));
        return rows.toArray(new SearchResult[0]);
    }

    /**
     * Runs operation with params as its inputs and hands every row it outputs to reader.
     */
    public void executeWithReader(ColumnListener operation, SearchResult params, ConnectorOperation reader) throws OperationException {
        executeWithReader(operation, params, reader, new SearchResult());
    }

    /**
     * Runs operation with params as its inputs and hands every row it outputs to reader;
     * outParams is the first output row the operation fills.
     */
    public void executeWithReader(ColumnListener operation, SearchResult params, ConnectorOperation reader, SearchResult outParams) throws OperationException {
        // outParams is the caller's object and is the row the sub-operation fills first. After the
        // first commit, a new row takes its place.
        run(operation, new ConnectorRequest(attributes, messages, params, outParams, reader));
    }

    /**
     * An item of a batch: operation with params as its inputs, run with this request's attributes
     * when its rows are first read.
     */
    public RequestBatchItem createBatchItem(ColumnListener operation, SearchResult params) {
        // Nothing runs here; the item runs the operation when its rows are first read.
        return new RequestBatchItem(this, operation, params);
    }

    /**
     * An operation that commits no row but leaves output values returns them as its one row.
     */
    private static void run(ColumnListener operation, ConnectorRequest request) throws OperationException {
        operation.run(request);
        // When at least one row was committed, values left in the unfinished row are dropped. An
        // operation that leaves no values yields no row.
        if (request.committed == 0 && request.row.hasValues()) {
            request.commitRow();
        }
    }
}
