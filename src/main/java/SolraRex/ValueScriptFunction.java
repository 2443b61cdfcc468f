package SolraRex;

import java.util.Arrays;

/**
 * Base of the script functions that work on a value and its parameters (iif): called with
 * arguments, the first is the value and the rest the parameters.
 */
public abstract class ValueScriptFunction implements ScriptFunction {

    @Override
    public abstract String evaluate(String value, String[] params) throws OperationException;

    @Override
    public String evaluate(String[] args) throws OperationException {
        if (args == null || args.length == 0) {
            return evaluate((String) null, new String[0]);
        }
        return evaluate(args[0], Arrays.copyOfRange(args, 1, args.length));
    }
}
