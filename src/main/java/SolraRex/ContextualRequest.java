/*
 * Pairs a fetch request with the connection it runs on and exposes both as a statement context and
 * a statement handle; both fields are set once, at construction.
 */
package SolraRex;

/**
 * A fetch request together with the connection it runs on.
 */
public class ContextualRequest implements StatementContext, StatementHandle {
    private final Configuration connection;
    private final FetchRequest fetch;

    public ContextualRequest(Configuration connection, FetchRequest fetch) {
        this.connection = connection;
        this.fetch = fetch;
    }

    @Override
    public FetchRequest getFetch() {
        return fetch;
    }

    @Override
    public StatementHandle getStatement() {
        // The object is its own statement handle, so a context and its statement are one instance.
        return this;
    }

    @Override
    public Configuration getConnection() {
        return connection;
    }
}
