package SolraRex;

public class SqrtFunction extends FunctionDef {
    public SqrtFunction() {
        super("SQRT", 8, 1, 1);
    }

    @Override
    public Object evaluate(EvalContext context, Object[] exprs) throws Exception {
        checkArgs(exprs);
        if (isNullArg(exprs[0])) {
            return null;
        }
        return asResult(Math.sqrt(IntArgConverter.toDouble(exprs[0], 0.0)));
    }
}
