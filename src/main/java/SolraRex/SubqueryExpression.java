package SolraRex;

/**
 * A subquery used as a value: a scalar subquery, or the right side of IN.
 */
public class SubqueryExpression extends Expression {
    private final Query query;

    public SubqueryExpression(Query query) {
        this.query = query;
    }

    public Query getQuery() {
        return query;
    }

    @Override
    public SubqueryExpression clone() {
        // The copy gets a clone of the query rather than sharing this one.
        return new SubqueryExpression((Query) query.clone());
    }

    @Override
    public String toString() {
        // Parenthesised so the text stands as a value or an IN list.
        return "(" + query + ")";
    }
}
