package SolraRex;

/**
 * What a call carries besides its arguments: DISTINCT, IGNORE NULLS, and the OVER window
 * (PARTITION BY expressions and ORDER BY items).
 */
public class FunctionModifiers {
    private boolean distinct;
    private boolean ignoreNulls;
    private boolean windowed;
    /**
     * The lists are final, so clone adds into the copy's own lists instead of sharing these.
     */
    private final ExpressionList<Expression> partitionBy = new ExpressionList<Expression>();
    private final ExpressionList<SubqueryNode> orderBy = new ExpressionList<SubqueryNode>();

    public boolean isDistinct() {
        return distinct;
    }

    public void setDistinct(boolean distinct) {
        this.distinct = distinct;
    }

    public boolean isIgnoreNulls() {
        return ignoreNulls;
    }

    public void setIgnoreNulls(boolean ignoreNulls) {
        this.ignoreNulls = ignoreNulls;
    }

    /**
     * True when the call has an OVER clause, that is, is computed over a window of rows.
     */
    public boolean isWindowed() {
        return windowed;
    }

    public void setWindowed(boolean windowed) {
        this.windowed = windowed;
    }

    public ExpressionList<Expression> getPartitionBy() {
        return partitionBy;
    }

    public ExpressionList<SubqueryNode> getOrderBy() {
        return orderBy;
    }

    @Override
    public FunctionModifiers clone() {
        FunctionModifiers copy = new FunctionModifiers();
        copy.distinct = distinct;
        copy.ignoreNulls = ignoreNulls;
        copy.windowed = windowed;
        // The copy gets new lists, so adding to them leaves the original's lists as they are.
        copy.partitionBy.addAll(ExpressionList.copyOf(partitionBy));
        for (SubqueryNode item : orderBy) {
            // Each ORDER BY item is cloned one by one.
            copy.orderBy.add(item.clone());
        }
        return copy;
    }

    /**
     * The text after the argument list: " IGNORE NULLS", " OVER (...)".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(ignoreNulls ? " IGNORE NULLS" : "");
        // The PARTITION BY and ORDER BY lists print only when windowed is set; without it they are
        // not printed at all.
        if (windowed) {
            sb.append(" OVER (");
            if (!partitionBy.isEmpty()) {
                sb.append("PARTITION BY ").append(ExpressionList.join(partitionBy));
            }
            if (!orderBy.isEmpty()) {
                // A space separates the two parts only when both are present: "OVER (PARTITION BY
                // a ORDER BY b)" but "OVER (ORDER BY b)".
                sb.append(partitionBy.isEmpty() ? "" : " ").append("ORDER BY ").append(ExpressionList.join(orderBy));
            }
            sb.append(')');
        }
        return sb.toString();
    }
}
