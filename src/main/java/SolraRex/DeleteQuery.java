/*
 * Holds a parsed DELETE with an optional source query, gives a deep clone, and builds its SQL text
 * from the inherited table and where clause.
 */
package SolraRex;

/**
 * DELETE FROM table [WHERE condition].
 */
public class DeleteQuery extends Query {
    private Query source;

    public DeleteQuery(ParseContext context) {
        super(context);
    }

    @Override
    public OperationType getOperationType() {
        return OperationType.DELETE;
    }

    @Override
    public Query getSource() {
        return source;
    }

    public void setSource(Query source) {
        this.source = source;
    }

    @Override
    public Object clone() {
        DeleteQuery copy = new DeleteQuery(null);
        copy.copyFrom(this);
        // The source is cloned as well, so changing the copy's source query leaves the original's
        // unchanged.
        copy.source = source == null ? null : (Query) source.clone();
        return copy;
    }

    @Override
    public String toString() {
        return "DELETE FROM " + table + whereText();
    }
}
