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
}
