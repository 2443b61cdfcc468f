package SolraRex;

/**
 * The part of a statement a planner is asked about: the statement and the depth of the query in it
 * (1 for the outermost). The window frame NtileFunction reads (getStart/getEnd) is another class.
 */
public class QueryScope {
    /**
     * The whole statement, not just one query; level picks the query within it.
     */
    private final QueryContext query;
    private final int level;

    public QueryScope(QueryContext query, int level) {
        this.query = query;
        this.level = level;
    }
}
