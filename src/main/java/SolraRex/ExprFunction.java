package SolraRex;

/**
 * EXPR: an operation the server evaluates (the calls of the SuiteQL profile's ServerSideFunctions);
 * its first argument is the operator. The driver does not compute it itself.
 */
public class ExprFunction extends FunctionDef {

    private final boolean nullableResult;

    /**
     * @param nullableResult true when the value is read from the result column of the call
     */
    public ExprFunction(boolean nullableResult) {
        super("EXPR", -99, 1, 255);
        this.nullableResult = nullableResult;
    }

    /**
     * The operator the text of EXPR's first argument writes (+, -, *, /, %, ||), or null.
     */
    public static BinaryOperator parseOperator(String text) {
        // Blanks around the symbol are dropped, so " + " and "+" give the same operator. Null text
        // is passed on as null.
        return BinaryOperator.fromSymbol(text == null ? null : text.trim());
    }

    @Override
    public boolean isNullableResult() {
        // This is fixed at construction and never changes for a given definition.
        return nullableResult;
    }
}
