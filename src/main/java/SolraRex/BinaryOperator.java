package SolraRex;

/**
 * An arithmetic or string operator between two values.
 */
public enum BinaryOperator {
    ADD("+"),
    SUBTRACT("-"),
    MULTIPLY("*"),
    DIVIDE("/"),
    MODULO("%"),
    CONCAT("||");

    private final String symbol;

    BinaryOperator(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * The operator written as symbol, or null when there is none.
     */
    public static BinaryOperator fromSymbol(String symbol) {
        for (BinaryOperator operator : values()) {
            // The symbol must match exactly, so "||" gives CONCAT. A null symbol matches nothing,
            // so the result is null.
            if (operator.symbol.equals(symbol)) {
                return operator;
            }
        }
        return null;
    }
}
