package SolraRex;

/**
 * Base of the script functions that work on a list of arguments (left, flattenxml): called with a
 * value and its parameters, the value is the first argument.
 */
public abstract class ArgsScriptFunction implements ScriptFunction {

    @Override
    public abstract String evaluate(String[] args) throws OperationException;

    @Override
    public String evaluate(String value, String[] params) throws OperationException {
        // For example value "abc" with params {"2"} gives {"abc", "2"}; null params give {value}
        // alone.
        String[] args = new String[1 + (params == null ? 0 : params.length)];
        args[0] = value;
        if (params != null) {
            System.arraycopy(params, 0, args, 1, params.length);
        }
        return evaluate(args);
    }
}
