package SolraRex;

/**
 * An ORDER BY item: the expression (a number n stands for the n-th select-list entry), the
 * direction, and whether NULLs come first. Without NULLS FIRST/LAST, NULLs come first in
 * ascending and last in descending order.
 */
public class SubqueryNode extends Node {
    private final Expression condition;
    private final SortDirection sortOrder;
    private final boolean nullsFirst;

    public SubqueryNode(Expression condition, SortDirection sortOrder, boolean nullsFirst) {
        this.condition = condition;
        this.sortOrder = sortOrder;
        this.nullsFirst = nullsFirst;
    }

    public Expression getCondition() {
        return condition;
    }

    public SortDirection getSortOrder() {
        return sortOrder;
    }

    /**
     * True when NULLs sort before the other values.
     */
    public boolean getNullOrdering() {
        return nullsFirst;
    }

    @Override
    public SubqueryNode clone() {
        return new SubqueryNode(Expression.copy(condition), sortOrder, nullsFirst);
    }

    @Override
    public String toString() {
        // Any direction other than Desc is written as ASC.
        String sql = condition + (sortOrder == SortDirection.Desc ? " DESC" : " ASC");
        // The suffix is written only when the NULL order differs from the direction's default,
        // first for ASC and last for DESC; e.g. DESC with nullsFirst gives "x DESC NULLS FIRST".
        if (nullsFirst != (sortOrder == SortDirection.Asc)) {
            sql += nullsFirst ? " NULLS FIRST" : " NULLS LAST";
        }
        return sql;
    }
}
