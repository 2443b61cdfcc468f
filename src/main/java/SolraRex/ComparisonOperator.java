package SolraRex;

/**
 * The operator of a comparison. IN and NOT_IN take a list or a subquery on the right; IS and
 * IS_NOT take NULL.
 */
public enum ComparisonOperator {
    EQUAL("="),
    NOT_EQUAL("<>"),
    BIGGER(">"),
    BIGGER_EQUAL(">="),
    SMALLER("<"),
    SMALLER_EQUAL("<="),
    LIKE("LIKE"),
    CONTAINS("CONTAINS"),
    IN("IN"),
    NOT_IN("NOT IN"),
    IS("IS"),
    IS_NOT("IS NOT");

    private final String symbol;

    ComparisonOperator(String symbol) {
        this.symbol = symbol;
    }

    /**
     * The operator as written in SQL.
     */
    public String getSymbol() {
        // NOT IN and IS NOT contain a space. Callers put the symbol between spaces, as in "a NOT
        // IN (1, 2)".
        return symbol;
    }
}
