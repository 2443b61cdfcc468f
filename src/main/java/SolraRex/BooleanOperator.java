package SolraRex;

/**
 * The operator joining two conditions.
 */
public enum BooleanOperator {
    /**
     * The constant names are mixed case, so valueOf needs "And" or "Or" exactly.
     */
    And,
    Or
}
