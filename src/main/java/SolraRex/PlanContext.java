package SolraRex;

/**
 * What the row engine's nodes and processors see while they evaluate the rows of one SELECT: the
 * evaluator of its expressions, the number of columns of its rows, how text compares, and the
 * conversions of values. (Not the QueryContext of a statement.)
 */
public class PlanContext {
    private final RowEvaluator evaluator;
    private final boolean caseInsensitive;
    private final boolean strict;
    /**
     * Not final, unlike the other fields. getContext copies it once, at the time of the copy.
     */
    private int columnCount;

    /**
     * @param evaluator the evaluator of the statement's expressions, or null when only values are
     *        compared
     * @param caseInsensitive true when text compares (and groups) without regard to case
     */
    public PlanContext(RowEvaluator evaluator, boolean caseInsensitive) {
        this(evaluator, caseInsensitive, false);
    }

    private PlanContext(RowEvaluator evaluator, boolean caseInsensitive, boolean strict) {
        this.evaluator = evaluator;
        this.caseInsensitive = caseInsensitive;
        this.strict = strict;
    }

    public boolean isCaseInsensitive() {
        return caseInsensitive;
    }

    /**
     * This context with strict conversions (a value that is not of the type raises an error) or
     * lenient ones (it gives the default).
     */
    public PlanContext getContext(boolean strict) {
        // The same instance comes back when the strictness already matches, so setColumnCount on
        // the result also changes this context.
        if (strict == this.strict) {
            return this;
        }
        PlanContext context = new PlanContext(evaluator, caseInsensitive, strict);
        // The copy gets the column count as it is now. Later calls to setColumnCount on either
        // context do not reach the other.
        context.columnCount = columnCount;
        return context;
    }

    /**
     * The number of columns of the rows being evaluated.
     */
    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    /**
     * A value as an int; null gives the default.
     */
    public int toInt(Object value, int defValue) throws OperationException {
        if (strict) {
            return IntArgConverter.toInt(value, defValue);
        }
        // In lenient mode, a value that cannot be converted gives defValue instead of an error.
        try {
            return IntArgConverter.toInt(value, defValue);
        } catch (OperationException e) {
            return defValue;
        }
    }

    /**
     * The plain Java value of a value of the engine: a date of the function library becomes a
     * java.sql.Timestamp.
     */
    public Object evaluate(Object value) {
        if (value instanceof SmallDateTimeValue) {
            return ((SmallDateTimeValue) value).toTimestamp();
        }
        return value;
    }

    /**
     * A value converted for a column: to the java.sql.Types code given as type (an Integer), or to
     * the column's type when type is no code; with the column's scale.
     */
    public Object convert(Object value, Column column, Object type) throws Exception {
        // Any type that is not an Integer, null included, falls back to the column's own type.
        int code = type instanceof Integer ? ((Integer) type).intValue() : column.getSqlType();
        try {
            return evaluate(IntArgConverter.convert(value, code, column.getScale(), null));
        } catch (OperationException e) {
            if (strict) {
                throw e;
            }
            // In lenient mode, the value comes back as it was, unconverted.
            return value;
        }
    }

    /**
     * Orders two values as the evaluator does (NULL first), text without regard to case when the
     * context says so.
     */
    public int compare(Object a, Object b) {
        // Case is ignored only when both values are Strings. Mixed or other types always go to
        // compareValues.
        if (caseInsensitive && a instanceof String && b instanceof String) {
            return ((String) a).compareToIgnoreCase((String) b);
        }
        return RowEvaluator.compareValues(a, b);
    }

    /**
     * The value of an expression of the statement over a row; type[0] receives its java.sql.Types
     * code.
     */
    public Object valueOf(Expression expression, Object[] row, int[] type) throws Exception {
        // Needs the evaluator given to the constructor. A context made with null can only compare
        // and convert.
        return evaluator.valueOf(expression, row, type);
    }
}
