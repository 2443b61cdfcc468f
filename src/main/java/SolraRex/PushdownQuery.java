package SolraRex;

/**
 * A SELECT built by a pushdown strategy: the inner query of a derived table, or the outer query
 * over it. Besides what a SELECT has, it keeps the options of its grouping and the columns the
 * credentials of the source require.
 */
public class PushdownQuery extends SelectQuery {

    /**
     * How the inner query is built: Immediate when grouping or aggregation is done on the rows as
     * they come.
     */
    public enum Strategy {
        Default,
        Immediate
    }

    private final boolean wrapped;
    private final Strategy strategy;
    private Object groupingOptions;
    /**
     * Starts empty for every query; copyFrom does not fill it from the source SELECT.
     */
    private final ExpressionList<Clause> credentialColumns = new ExpressionList<Clause>();

    /**
     * The query of the join node (a copy of its SELECT).
     */
    public PushdownQuery(JoinNode node) {
        this(node, false, Strategy.Default);
    }

    /**
     * @param wrapped true when the query is wrapped as a derived table
     */
    public PushdownQuery(JoinNode node, boolean wrapped, Strategy strategy) {
        this(node.getQuery(), wrapped, strategy);
    }

    /**
     * A copy of the SELECT built with the strategy.
     */
    public PushdownQuery(SelectQuery query, boolean wrapped, Strategy strategy) {
        super(null);
        // A null query leaves an empty SELECT that holds only the wrapping flag and the strategy.
        if (query != null) {
            copyFrom(query);
        }
        this.wrapped = wrapped;
        this.strategy = strategy;
        // The options start as the strategy itself, so getGroupingOptions returns a Strategy until
        // setGrouping replaces it.
        this.groupingOptions = strategy;
    }

    public boolean isWrapped() {
        return wrapped;
    }

    public Strategy getStrategy() {
        return strategy;
    }

    /**
     * The options of the GROUP BY: the strategy unless set otherwise.
     */
    public Object getGroupingOptions() {
        return groupingOptions;
    }

    /**
     * Sets the GROUP BY expressions and their options.
     */
    public void setGrouping(ExpressionList<Expression> groupBy, Object options) {
        // Clearing first makes this a replace, so calling it twice never duplicates GROUP BY
        // expressions.
        getGroupBy().clear();
        getGroupBy().addAll(groupBy);
        this.groupingOptions = options;
    }

    public void setOrderBy(ExpressionList<SubqueryNode> orderBy) {
        getOrderBy().clear();
        getOrderBy().addAll(orderBy);
    }

    /**
     * The columns the credentials of the source require in the query.
     */
    public ExpressionList<Clause> getCredentialColumns() {
        return credentialColumns;
    }
}
