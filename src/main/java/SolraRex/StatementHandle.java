package SolraRex;

/**
 * A type of the SQL engine's execution context (ExecutionContext); its members come with their callers.
 */
public interface StatementHandle {

    /**
     * The connection the statement runs on.
     */
    Configuration getConnection();
}
