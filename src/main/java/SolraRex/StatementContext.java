package SolraRex;

/**
 * A statement as a planner loads it.
 */
public interface StatementContext {
    /**
     * What a planner's fetch takes for this statement.
     */
    FetchRequest getFetch();

    /**
     * The statement as the connection runs it.
     */
    StatementHandle getStatement();
}
