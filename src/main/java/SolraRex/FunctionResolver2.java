package SolraRex;

/**
 * Finds the Function a name or a call stands for, and decides whether a call is left to the
 * server (FunctionResolver, and a resolver a connection may offer as a service).
 */
public interface FunctionResolver2 {

    /**
     * @param name the function name, in any case
     * @param kind 1 for the functions the driver evaluates, 2 for those the server evaluates, 0
     *        for either
     * @param precedence WithoutPrecedence, WithPrecedence, FullFunction, UnregisteredFunction or
     *        Disable; null for the connection's setting
     * @return the function, or null when there is none of the kind
     */
    Function resolveFunction(String name, int kind, String precedence);

    /**
     * The function a call of the statement stands for, or null.
     *
     * @param skipPlanner true to decide without asking the query planner which calls it aggregates
     */
    Function resolveCall(FunctionCall call, boolean skipPlanner) throws Exception;

    /**
     * True when the call, made over the table, is one the server evaluates.
     */
    boolean matchesFunction(ColumnDef2 table, FunctionCall call, boolean ignoreDataTypes);

    /**
     * True when the function of the name is one the server evaluates and current is true: current
     * is the result of the checks made so far, so a call that failed one stays failed.
     */
    boolean isSupported(String name, FunctionCall call, boolean current);
}
