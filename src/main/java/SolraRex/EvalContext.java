package SolraRex;

/**
 * What a function sees of the statement that calls it: the connection, and the type the caller
 * wants the result in (null when it wants the value as computed).
 */
public interface EvalContext {

    Configuration getConnection();

    /**
     * Set by the caller just before a call and cleared (null) after it.
     */
    void setResultType(TypeInfo type);

    /**
     * null outside a call, and during a call when the caller wants the value as computed.
     */
    TypeInfo getResultType();
}
