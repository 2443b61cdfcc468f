package SolraRex;

/**
 * How JoinedRecordList writes the filter of a join: at most maxDetails different keys (a negative
 * value for no limit), and the function the keys of a JOIN kind (RowCodec.Kind) are wrapped in,
 * when one is named.
 */
public class FilterOptions {
    private final int maxDetails;
    private final String functionName;

    /**
     * @param connection the connection the filter is written for
     */
    public FilterOptions(int maxDetails, String functionName, Configuration connection) {
        // connection is not stored.
        this.maxDetails = maxDetails;
        this.functionName = functionName;
    }

    public int getMaxDetails() {
        return maxDetails;
    }

    public String getFunctionName() {
        return functionName;
    }

    public boolean isWrapped() {
        return !StringUtil.isNullOrEmpty(functionName);
    }

    /**
     * The value as the argument of the function.
     */
    public Expression wrap(Expression value) {
        ExpressionList<Expression> arguments = new ExpressionList<Expression>();
        arguments.add(value);
        // With no function name this builds a call whose name is null or empty; check isWrapped
        // first.
        return new FunctionCall(functionName, arguments);
    }
}
