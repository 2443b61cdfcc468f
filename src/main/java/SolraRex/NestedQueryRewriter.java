/*
 * Rewrites a select as an outer query over a nested copy of itself, placing the offset and limit
 * at whichever level the options call for; plain aggregate-free selects on nesting-capable tables
 * are also marked for immediate pushdown. canPushDown reports false.
 */
package SolraRex;

/**
 * Rewriter that wraps a select in a nested subquery.
 */
public class NestedQueryRewriter extends OrderByPushdown
{
    public NestedQueryRewriter(QueryPlan selectFlags)
    {
        super(selectFlags);
    }

    @Override
    public boolean canPushDown()
    {
        // Disabled
        return false;
    }

    @Override
    protected SelectQuery buildPushdown(QueryPlan selectFlags, PushdownContext schemaTraverser)
        throws Exception
    {
        Query query = selectFlags.getQuery();
        if (!(query instanceof SelectQuery))
        {
            return null;
        }

        SelectQuery selectQuery = (SelectQuery)selectFlags.getQuery().clone();

        Expression limitClause = selectQuery.getLimitExpression();
        Expression offsetClause = selectQuery.getOffsetExpression();

        // The limit stays inside only when it is present and no Offset option is set: LIMIT 10
        // without that option keeps LIMIT 10 in the inner query and none outside.
        boolean mustRemoveLimit = limitClause != null
            && selectFlags.getOption(QueryOption.Offset) == null;

        // The offset is always dropped from the cloned inner query; its expression is passed to
        // wrapInSubquery instead.
        selectQuery.setOffset((Expression)null);

        if (!mustRemoveLimit)
        {
            selectQuery.setLimit((Expression)null);

            Object table = selectFlags.resolveTable(
                query.getTable());
            // This branch needs mustRemoveLimit to be false, so limitClause == null means the
            // original query had no limit.
            if (table instanceof TableInfo
                && ((TableInfo)table).supportsNesting()
                && !selectQuery.isDistinct()
                && limitClause == null
                && (selectQuery.getGroupBy() == null
                    || selectQuery.getGroupBy().size() == 0)
                && (selectQuery.getOrderBy() == null
                    || selectQuery.getOrderBy().size() == 0)
                && selectQuery.getHaving() == null
                && !(selectQuery instanceof CompoundQuery)
                && isAggregateFree(selectQuery.getColumnEntries()))
            {
                selectQuery = new PushdownQuery(selectQuery, true, PushdownQuery.Strategy.Immediate);

                if (offsetClause != null)
                {
                    // The offset expression is cloned before being registered as a condition on
                    // the query's table.
                    schemaTraverser.addCondition(
                        selectQuery.getTable(),
                        (Expression)offsetClause.clone());
                }
            }
        }

        SelectQuery nested = wrapInSubquery(selectQuery, nestedAlias("NESTED_QUERY_mq1234567890"), offsetClause);

        if (!mustRemoveLimit)
        {
            nested.setLimit(limitClause);
        }

        return nested;
    }

    /**
     * Searches nested function-call arguments depth-first; other kinds of argument are not
     * inspected.
     */
    private static boolean hasAggregate(FunctionCall f)
    {
        if (RowEngine.isAggregate(f.getName()))
        {
            return true;
        }
        for (Expression e : f.getArguments())
        {
            if (e instanceof FunctionCall && hasAggregate((FunctionCall)e))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Only select entries that are function calls are checked; any other entry counts as
     * aggregate-free.
     */
    private static boolean isAggregateFree(ExpressionList<Clause> selectClause)
    {
        for (Clause c : selectClause)
        {
            if (c instanceof FunctionCall && hasAggregate((FunctionCall)c))
            {
                return false;
            }
        }
        return true;
    }
}
