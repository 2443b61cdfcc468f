package SolraRex;

/**
 * Reads the rows of a QueryTree's input, whose records are in one of its columns (the source): it
 * makes a result row for each input row (createRow) and applies the row's record values to it
 * (applyRecord).
 */
class QueryTreeReader {
    protected final QueryTree tree;
    protected final Column source;
    protected final QueryContext context;

    QueryTreeReader(QueryTree tree, Column source, QueryContext context) {
        this.tree = tree;
        this.source = source;
        this.context = context;
    }

    /**
     * The columns of the records the reader reads: the source column.
     */
    protected Column[] getColumns() {
        // An empty array rather than null when there is no source column, so callers can loop
        // without a check.
        return source == null ? new Column[0] : new Column[] {source};
    }

    /**
     * A result row for the input row, whose record is the row's value at the position (none when
     * the row has no value there). setContext is for readers that keep the row as their context.
     */
    protected ResultRow createRow(Row source, int position, boolean setContext) {
        ResultRow row = new ResultRow(source);
        // A negative position or one past the end leaves the record unset instead of throwing.
        if (position >= 0 && position < source.size()) {
            row.setRecord(source.getAt(position));
        }
        return row;
    }

    /**
     * Applies a record value to the result row; this base takes it as the row's record.
     */
    protected Attribute applyRecord(ResultRow row, Attribute record) throws Exception {
        // Returns the row it was given; an override may build and return another Attribute.
        row.setRecord(record);
        return row;
    }
}
