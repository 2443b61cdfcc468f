package SolraRex;

/**
 * A function of the operation scripts' value formatters, [value | name(param, ...)]. It is called
 * either with the value and the parameters of the formatter, or with all of them as arguments,
 * the value first; ValueScriptFunction and ArgsScriptFunction give each shape from the other.
 */
public interface ScriptFunction {
    /**
     * The value formatted: value is what stands before the formatter, params its parameters.
     */
    String evaluate(String value, String[] params) throws OperationException;

    /**
     * The value of the function over its arguments, the value first.
     */
    String evaluate(String[] args) throws OperationException;
}
