package SolraRex;

/**
 * UPDATE table SET column = value, ... [WHERE condition]. The entries are the assignments
 * (NamedCondition: the column is the name, the value the expression).
 */
public class UpdateQuery extends Query {
    private Query source;

    public UpdateQuery(ParseContext context) {
        super(context);
    }

    @Override
    public OperationType getOperationType() {
        return OperationType.UPDATE;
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
        UpdateQuery copy = new UpdateQuery(null);
        copy.copyFrom(this);
        // Deep copy of the source, so changing the copy's source leaves this query's untouched.
        copy.source = source == null ? null : (Query) source.clone();
        return copy;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("UPDATE ").append(table).append(" SET ");
        for (int i = 0; i < expressions.size(); i++) {
            // Every entry must be a NamedCondition, or this cast throws ClassCastException.
            NamedCondition assignment = (NamedCondition) expressions.get(i);
            // Items after the first get a ", " separator; every name goes through
            // SqlText.quoteName.
            sb.append(i == 0 ? "" : ", ").append(SqlText.quoteName(assignment.getName())).append(" = ")
                    .append(assignment.getExpression());
        }
        return sb.append(whereText()).toString();
    }
}
