package SolraRex;

/**
 * A grouping a plan runs on the rows of a source (QueryPlan.getOperation).
 */
public interface GroupingOperation {
    /**
     * Whether the groups are made as the rows come, so the inner query of a pushdown must be
     * built with the immediate strategy.
     */
    boolean isImmediate();
}
