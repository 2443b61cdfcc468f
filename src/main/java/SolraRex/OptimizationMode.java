package SolraRex;

/**
 * How ExpressionOptimizer rewrites criteria: ValuePropagation carries the values compared with a
 * key into the criteria joined with it.
 */
public enum OptimizationMode {
    /**
     * This is the only mode; no constant stands for leaving the criteria as they are.
     */
    ValuePropagation
}
