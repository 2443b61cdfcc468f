package SolraRex;

/**
 * An operation: one unit of work the engine runs with a request. A fresh instance is used for
 * each run, since operations keep state while they run.
 */
public interface ColumnListener {
    /**
     * The operation's name; most operations return "".
     */
    String getName();

    /**
     * Runs the operation. It reads its inputs from the request and writes its rows to it.
     */
    void run(ConnectorRequest request) throws OperationException;
}
