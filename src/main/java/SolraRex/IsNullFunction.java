/*
 * Two-argument FunctionDef registered as ISNULL whose result is converted to the caller's result
 * type when one is set.
 */
package SolraRex;

//  ISNULL (arg1, arg2) - returns arg1 unless it is null or empty, else arg2.
//
public class IsNullFunction extends FunctionDef {

    private boolean nullableResult;

    public IsNullFunction() {
        this(false);
    }

    public IsNullFunction(boolean nullable) {
        super("ISNULL", -99, 2, 2);

        // When true, FunctionCallExpression reads the value from a result column instead of
        // calling invoke.
        this.nullableResult = nullable;
    }

    @Override
    public Object invoke(final EvalContext context,
            final Object[] args) throws Exception {
        checkArguments(args);

        Object result = null;
        TypeInfo resultInfo;

        // Emptiness is judged on the text form, so ("", "x") returns "x", and so does (null, "x").
        if (args[0] != null && IntArgConverter.toText(args[0], (String) null).length() > 0) {
            result = args[0];
        } else {
            result = args[1];
        }

        // Set by FunctionCallExpression.evaluate around the call; when null, the chosen argument
        // is returned unconverted.
        resultInfo = context.getResultType();

        if (resultInfo != null) {
            return IntArgConverter.convert(result, resultInfo.dataType, resultInfo.scale, (String) null);
        } else {
            return result;
        }
    }

    @Override
    public boolean isNullableResult() {
        return this.nullableResult;
    }
}
