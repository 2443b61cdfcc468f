package SolraRex;

/**
 * Plans how a statement is evaluated: which parts the source can do and which the driver does
 * (the profile's OptionKey.QueryEvaluation).
 */
public interface QueryPlanner {
    /**
     * Analyzes the statement of the request.
     */
    QueryPlan analyze(PlannerRequest request) throws Exception;

    /**
     * Gives the planner the connection it plans for.
     */
    void bind(Configuration properties);

    /**
     * Plans a SELECT as a fetch of its table.
     */
    QueryPlan fetch(FetchRequest request) throws Exception;

    /**
     * The plan of the statement the context holds; failures reach the caller as exceptions.
     */
    QueryPlan load(StatementContext statement) throws Exception;

    /**
     * The plan of a fetch that reads no rows.
     */
    QueryPlan fetchEmpty(FetchRequest request) throws Exception;
}
