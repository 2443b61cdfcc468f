package SolraRex;

/**
 * The metadata a key filter (AbstractKeyFilter) plans a search with: which tables it can search
 * by keys, the clauses of the statement, the search targets by name and its log.
 */
public interface MetadataProvider {
    /**
     * Whether every key of the table can be searched by value.
     */
    boolean supports(ColumnDef2 table);

    /**
     * The clause of the kind of the statement planned, or null.
     */
    Object getClause(ClauseType type);

    /**
     * The search target of the name (a SearchTarget), or null.
     */
    Object find(String name);

    /**
     * True when no further search can be planned.
     */
    boolean isExhausted();

    LogSink getLogSink();
}
