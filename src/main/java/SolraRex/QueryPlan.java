package SolraRex;

import java.util.List;

/**
 * What a QueryPlanner found out about a statement.
 */
public interface QueryPlan {
    /**
     * The expressions of the statement that the planned evaluation computes over groups of rows
     * (the aggregated calls), or null.
     */
    List<Expression> getExpressions();

    // What a pushdown strategy (PushdownStrategy) reads of the plan. The planners of this driver
    // plan one search at a time, without a tree of joined sources, so by default the plan has
    // none of these and no strategy pushes anything down.

    /**
     * The statement planned, or null.
     */
    default Query getQuery() {
        // Null by default, so a strategy has to cope with a plan that names no statement.
        return null;
    }

    /**
     * The root of the plan's tree of sources when it is a join, or null.
     */
    default JoinNode getRootNode() {
        return null;
    }

    /**
     * The expressions of the statement's clause of the kind that the plan evaluates itself.
     */
    default List<Object> getClauseAttributes(ClauseType type) {
        // Empty rather than null, so callers can loop over it without a check.
        return java.util.Collections.emptyList();
    }

    /**
     * The operation (grouping, aggregation) the plan runs on the rows of the source, or null.
     */
    default Object getOperation(DataSource source) {
        return null;
    }

    /**
     * Whether the plan lets a clause go into a pushed-down query (with ordered: an ORDER BY).
     */
    default boolean allowsPushdown(boolean ordered) {
        // False by default, so no clause is pushed down unless a plan overrides this.
        return false;
    }

    /**
     * The value of an option of the statement, or null when it is not set.
     */
    default Object getOption(QueryOption option) {
        return null;
    }

    /**
     * What the plan knows of a table of the statement (a TableInfo), or null.
     */
    default Object resolveTable(ColumnDef2 table) {
        return null;
    }
}
