package SolraRex;

/**
 * A SQL function as the resolver and the evaluator see it: a built-in evaluated locally
 * (FunctionDef and its subclasses) or a function left to the server (AggregateFunction).
 */
public interface Function {

    /**
     * The name the function is called by; tables of functions key it upper-cased.
     */
    String getName();

    /**
     * True when the server evaluates the function, so a call to it may be sent with the query.
     */
    boolean isGlobal();

    /**
     * True for an aggregate (AVG, MIN, ...), whose value comes from a group of rows.
     */
    boolean isAggregate();

    /**
     * True when the value of a call is read from the result column of the call instead of being
     * computed by invoke: the server, or the step that aggregates the rows, has computed it.
     */
    boolean isNullableResult();

    /**
     * True when a result type of -99 is to be taken from the type of the first argument that has
     * one.
     */
    boolean usesArgumentType();

    /**
     * The java.sql.Types code of the result for these argument values (null when they are not
     * known yet), or -99 when the result has the type of an argument.
     */
    int resolveResultType(Object[] args);

    /**
     * False when two calls with the same arguments may give different values (SYSUTCDATETIME).
     */
    boolean isDeterministic();

    /**
     * Checks the number of arguments, then computes the value of a call.
     *
     * @param context the connection and the result type the caller expects
     * @param args the argument values, null for SQL NULL
     */
    Object invoke(EvalContext context, Object[] args) throws Exception;
}
