package SolraRex;

/**
 * left UNION [ALL] right, with the ORDER BY, LIMIT and OFFSET that follow the last SELECT.
 * Its entries (the names of the result columns) are those of the left side.
 */
public class CompoundQuery extends SelectQuery {
    private final Query left;
    private final Query right;
    private final boolean all;

    public CompoundQuery(ParseContext context, Query left, Query right, boolean all) {
        super(context);
        this.left = left;
        this.right = right;
        this.all = all;
    }

    public Query getLeft() {
        return left;
    }

    public Query getRight() {
        return right;
    }

    /**
     * True for UNION ALL, which keeps duplicate rows.
     */
    public boolean isAll() {
        return all;
    }

    @Override
    public ExpressionList<Clause> getColumnEntries() {
        // A union's result columns take the left side's names. The right side's names play no
        // part.
        return left.getColumnEntries();
    }

    @Override
    public void visit(QueryVisitor visitor) throws Exception {
        // The left side is visited before the right, so visitors meet the tables in the order they
        // are written.
        left.visit(visitor);
        right.visit(visitor);
    }

    @Override
    public Object clone() {
        // The sides are cloned here, and copyFrom takes everything else from this query.
        CompoundQuery copy = new CompoundQuery(null, (Query) left.clone(), (Query) right.clone(), all);
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public String toString() {
        // The tail follows the right side and applies to the whole union.
        return side(left) + (all ? " UNION ALL " : " UNION ") + side(right) + tailText();
    }

    /**
     * A side in parentheses when it has an ORDER BY, LIMIT or OFFSET of its own.
     */
    private static String side(Query query) {
        // Without parentheses, a side's own ORDER BY or LIMIT would read as the union's, for
        // example (SELECT a FROM t LIMIT 1) UNION SELECT a FROM u.
        if (query instanceof SelectQuery && !((SelectQuery) query).tailText().isEmpty()) {
            return "(" + query + ")";
        }
        return query.toString();
    }
}
