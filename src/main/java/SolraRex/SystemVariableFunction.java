package SolraRex;

/**
 * SYSTEM_VARIABLE('@@name'), the call the parser makes of a system variable @@name. The driver
 * keeps no system variables, so it answers none of them itself.
 */
public class SystemVariableFunction extends FunctionDef {

    public SystemVariableFunction() {
        super("SYSTEM_VARIABLE", 12, 1, 1);
    }

    @Override
    public Object evaluate(EvalContext context, Object[] args) throws Exception {
        // The error names the variable as written, so the user sees which one is unsupported.
        throw ErrorFactory.create(ErrorCategory.SQL, "The system variable '{0}' is not supported.",
                IntArgConverter.toText(args[0], ""));
    }
}
