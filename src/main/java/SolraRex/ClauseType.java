package SolraRex;

/**
 * The clauses of a SELECT that the pushdown classes look at.
 */
public enum ClauseType {
    /**
     * These are the only two clauses this enum names.
     */
    Where,
    OrderBy
}
