package SolraRex;

import java.math.BigDecimal;
import java.sql.Types;

/**
 * The processor of COUNT, COUNT_BIG and SUM (which add up the values the function gives for each
 * row: 1 per counted row, the value for SUM) and of MIN and MAX (which keep the least or greatest
 * value). These allow DISTINCT.
 */
class ValueAggregator extends AggregateBase {

    ValueAggregator(ExecContext context, Column column, PlanContext queryContext) {
        super(context, column, queryContext);
    }

    /**
     * A new state counts 0 for COUNT and COUNT_BIG and is NULL for the others.
     */
    @Override
    protected AggregateState getState(Row states, int index, boolean first) {
        // An existing state is reused; only an index past the row's size gets a new one.
        if (states.size() > index) {
            return (AggregateState) states.getAt(index);
        }
        Function function = getContext().getFunction();
        if (function instanceof CountFunction) {
            // Counts start at 0, so a group with no non-null values gives 0, not NULL.
            return new AggregateState(Integer.valueOf(0), Types.INTEGER);
        }
        if (function instanceof BigCountFunction) {
            return new AggregateState(Long.valueOf(0L), Types.BIGINT);
        }
        return new AggregateState();
    }

    @Override
    protected Attribute accumulate(AggregateState state, Attribute value) throws Exception {
        Object v = value.getValue();
        // NULL values are skipped by every aggregate here.
        if (v == null) {
            return state;
        }
        Function function = getContext().getFunction();
        Object current = state.getValue();
        if (function instanceof MinFunction || function instanceof MaxFunction) {
            // The first non-null value is taken as is; later ones replace it only when strictly
            // less (MIN) or greater (MAX), so ties keep the earlier value.
            int c = current == null ? 0 : getQueryContext().compare(v, current);
            if (current == null || (function instanceof MinFunction ? c < 0 : c > 0)) {
                state.setValue(v);
            }
        } else {
            state.setValue(add(current, v));
        }
        return state;
    }

    /**
     * The sum of two numbers: whole numbers stay whole (as a Long past the int range, as a
     * BigDecimal past the long range), a DOUBLE or REAL makes a double, anything else is exact.
     */
    private Object add(Object total, Object value) throws OperationException {
        // Checked before the null total, so even a first value that is not a number fails.
        if (!(value instanceof Number)) {
            throw ConnectorException.create(new ErrorBuilder(393217, "The value '" + value + "' of '"
                    + getContext().getCall().getName() + "' is not a number."));
        }
        if (total == null) {
            // The first value becomes the total unconverted.
            return value;
        }
        Number a = (Number) total;
        Number b = (Number) value;
        if (isWhole(a) && isWhole(b)) {
            try {
                long sum = Math.addExact(a.longValue(), b.longValue());
                // Stays Integer only when neither is Long and the sum fits: 2147483647 + 1 gives
                // Long 2147483648.
                return (a instanceof Long || b instanceof Long || sum != (int) sum) ? (Object) Long.valueOf(sum) : (Object) Integer.valueOf((int) sum);
            } catch (ArithmeticException e) {
                // Past the long range: Long.MAX_VALUE + 1 gives BigDecimal 9223372036854775808.
                return BigDecimal.valueOf(a.longValue()).add(BigDecimal.valueOf(b.longValue()));
            }
        }
        // Any floating operand makes the sum a double, even with a BigDecimal total.
        if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
            return Double.valueOf(a.doubleValue() + b.doubleValue());
        }
        // Going through toString keeps decimals exact: 0.1 + 0.2 gives 0.3.
        return new BigDecimal(a.toString()).add(new BigDecimal(b.toString()));
    }

    private static boolean isWhole(Number n) {
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }

    /**
     * As the base, but DISTINCT is allowed.
     */
    @Override
    public void checkArguments(String functionName, TreeNode2 parent, TreeNode2 expression, TreeNode2 arguments, boolean distinct) throws Exception {
        if (arguments == null) {
            failMissingArgument(functionName);
        }
        if (getContext().isRestricted()) {
            failInScope(functionName);
        }
    }

    /**
     * SUM folds numbers only.
     */
    @Override
    public boolean isNumeric() {
        // Only SUM reports numeric; COUNT, COUNT_BIG, MIN and MAX do not.
        return getContext().getFunction() instanceof SumFunction;
    }
}
