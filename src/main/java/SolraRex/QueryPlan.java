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
}
