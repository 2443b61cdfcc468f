/*
 * Returns the absolute value of its one argument. Integer, Double, BigDecimal, Long and Float keep
 * their type, a null stays null, and any other value is first converted to a double.
 */
package SolraRex;

import java.math.BigDecimal;

/**
 * SQL ABS function.
 */
public class AbsFunction extends FunctionDef {

    public AbsFunction() {
        super("ABS", -99, 1, 1);
    }

    @Override
    public Object evaluate(EvalContext context, Object[] pvals) throws Exception {

        checkArguments(pvals);

        if (isNull(pvals[0])) {
            return null;
        } else if (pvals[0] instanceof Integer) {
            return java.lang.Math.abs((int)pvals[0]);
        } else if (pvals[0] instanceof Double) {
            return java.lang.Math.abs((double)pvals[0]);
        } else if (pvals[0] instanceof BigDecimal) {
            return ((BigDecimal)pvals[0]).abs();
        } else if (pvals[0] instanceof Long) {
            return java.lang.Math.abs((long)pvals[0]);
        } else if (pvals[0] instanceof Float) {
            return java.lang.Math.abs((float)pvals[0]);
        }

        return java.lang.Math.abs(Double.valueOf(IntArgConverter.toDouble(pvals[0], 0.0)));
    }
}
