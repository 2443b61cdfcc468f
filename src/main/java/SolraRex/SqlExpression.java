package SolraRex;

/**
 * An expression node the driver evaluates over the current row of a result: a literal, a column,
 * a function call.
 */
public interface SqlExpression {
    /**
     * The value of the expression for the current row of the result set.
     */
    Object evaluate(RowContext context, ResultSet row) throws Exception;

    /**
     * The type of the expression's values.
     */
    TypeInfo resolveType(RowContext context) throws Exception;

    /**
     * True when the expression has the same value for every row.
     */
    boolean isConstant() throws Exception;
}
