package SolraRex;

/**
 * The part of a statement a planner is asked about: the statement, the depth of the query in it
 * (1 for the outermost) and the action of a write checked for a batch. The window frame
 * NtileFunction reads (getStart/getEnd) is another class.
 */
public class QueryScope {
    private final QueryContext query;
    private final int level;
    private final String action;

    public QueryScope(QueryContext query, int level) {
        this(query, level, null);
    }

    /**
     * action: the statement's action code as text (BatchSupport), or null.
     */
    public QueryScope(QueryContext query, int level, String action) {
        this.query = query;
        this.level = level;
        this.action = action;
    }
}
