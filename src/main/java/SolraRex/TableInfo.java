package SolraRex;

/**
 * What a plan knows of a table (QueryPlan.resolveTable).
 */
public interface TableInfo {
    /**
     * Whether a query of the table may be nested as a derived table.
     */
    boolean supportsNesting();
}
