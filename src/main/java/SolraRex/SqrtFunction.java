/*
 * Implements SQRT: a null argument yields null. Otherwise the argument is converted to double with
 * 0.0 as the converter's default, and the Math.sqrt result goes through toResult; a negative input
 * gives NaN.
 */
package SolraRex;

public class SqrtFunction extends FunctionDef {
    public SqrtFunction() {
        super("SQRT", 8, 1, 1);
    }

    @Override
    public Object evaluate(EvalContext context, Object[] exprs) throws Exception {
        checkArguments(exprs);
        if (isNull(exprs[0])) {
            return null;
        }
        return toResult(Math.sqrt(IntArgConverter.toDouble(exprs[0], 0.0)));
    }
}
