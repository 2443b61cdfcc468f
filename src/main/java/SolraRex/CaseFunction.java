package SolraRex;

import java.math.BigDecimal;

/**
 * CASE [operand] WHEN w THEN t ... [ELSE e] END over the values of its arguments: the operand
 * (null for a searched CASE), then the WHEN/THEN pairs, then the ELSE value when there is one.
 * A searched CASE takes the first WHEN that is true; a simple CASE the first WHEN equal to the
 * operand. No match and no ELSE gives null.
 */
public class CaseFunction extends FunctionDef {

    private final boolean nullableResult;

    public CaseFunction() {
        this(false);
    }

    /**
     * @param nullableResult true when the value is read from the result column of the call
     */
    public CaseFunction(boolean nullableResult) {
        // At least 3 arguments: the operand slot and one WHEN/THEN pair.
        super("CASE", -99, 3, Integer.MAX_VALUE);
        this.nullableResult = nullableResult;
    }

    @Override
    public Object evaluate(EvalContext context, Object[] args) throws Exception {
        Object operand = args[0];
        int i = 1;
        // Pairs are read while two arguments remain, and one left over is the ELSE. With 5
        // arguments there are 2 pairs and no ELSE. With 6, args[5] is the ELSE.
        for (; i + 1 < args.length; i += 2) {
            Object when = args[i];
            boolean matched;
            if (operand == null) {
                // A null operand makes this a searched CASE. WHEN holds as Boolean TRUE or as the
                // text "true" in any case.
                matched = Boolean.TRUE.equals(when) || "true".equalsIgnoreCase(IntArgConverter.toText(when, null));
            } else {
                // A null WHEN never matches in a simple CASE.
                matched = when != null && equal(operand, when);
            }
            if (matched) {
                return args[i + 1];
            }
        }
        return (i < args.length) ? args[i] : null;
    }

    /**
     * Numbers are equal by value, other values by their text.
     */
    private static boolean equal(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            // Compared by value, so 1 and 1.0 match. The values go through their text, so a NaN or
            // infinite Double throws NumberFormatException.
            return new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString())) == 0;
        }
        // Other values compare by text, and case counts.
        return IntArgConverter.toText(a, "").equals(IntArgConverter.toText(b, null));
    }

    @Override
    public boolean isNullableResult() {
        return nullableResult;
    }
}
