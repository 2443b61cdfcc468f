package SolraRex;

import java.util.List;

/**
 * The planner a key filter (AbstractKeyFilter) builds the criteria of a search with: it knows the
 * statement's clauses and the search's name, and turns keys, ranges and conditions into the
 * criteria sent to NetSuite.
 */
public interface SearchContext {
    /**
     * Whether the statement has the clause (MetadataProvider.getClause).
     */
    boolean hasClause(Object clause);

    /**
     * The name of the search planned (the search target's name).
     */
    String getName();

    /**
     * Records how far planning got; SearchStatus.NONE means no search is left to plan.
     */
    void setStatus(SearchStatus status);

    /**
     * The criteria of a search of the target by the conditions of the start and the end keys, or
     * null when they can't be built.
     */
    CriteriaSet createPlan(ColumnDef2 target, SearchTarget search, Expression[] start, KeyRange[] keys, List ends,
            List<KeyRange[]> keyGroups, boolean invert, Boolean cached, CriteriaContext context) throws Exception;

    /**
     * The criteria of a search of the target by a range, or null when they can't be built.
     */
    CriteriaSet buildCriteria(ColumnDef2 target, FetchLimit limit, Expression[] range, KeyRange[] keys, List groups,
            List<KeyRange[]> keyGroups, boolean key, Boolean cached, CriteriaContext context) throws Exception;

    /**
     * The criteria of the keys and key groups of the target's columns.
     */
    CriteriaGroup buildGroup(ColumnDef2 target, ColumnSet columns, CriteriaContext context, KeyRange[] keys,
            List<KeyRange[]> keyGroups) throws Exception;
}
