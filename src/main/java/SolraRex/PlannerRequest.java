package SolraRex;

/**
 * A statement handed to a QueryPlanner, with the context it runs in.
 */
public class PlannerRequest {
    private final ExecutionContext context;
    private final QueryScope scope;

    /**
     * Stores both as given, with no null check.
     */
    public PlannerRequest(ExecutionContext context, QueryScope scope) {
        this.context = context;
        this.scope = scope;
    }
}
