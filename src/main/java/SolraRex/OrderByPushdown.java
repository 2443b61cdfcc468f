/*
 * Pushdown strategy that moves an ORDER BY into an inner query built over a single non-derived
 * temp table. buildPushdown splits the root join into an outer query and an inner grouping query,
 * prepares the columns both need, then calls pushOrderBy. pushOrderBy keeps the leading sort items
 * that can be pushed in the list passed in, and returns all items rewritten for the outer query.
 * Any failed precondition makes buildPushdown return null.
 */
package SolraRex;

import java.util.Hashtable;
import java.util.List;

public class OrderByPushdown
    extends PushdownStrategy
{
    public OrderByPushdown(QueryPlan config)
    {
        super(config);
    }

    @Override
    public boolean canPushDown()
    {
        // Reports false regardless of the query.
        return false;
    }

    /**
     * A sort item matches an order-by clause attribute when it is the same object or shares the
     * same condition object; both tests are by reference.
     */
    private static boolean matchesOrderItem(SubqueryNode orderAttribute,
                                            Object obj)
    {
        if (obj == orderAttribute)
        {
            return true;
        }

        if (obj instanceof SubqueryNode)
        {
            SubqueryNode pattr = (SubqueryNode)obj;

            if (pattr.getCondition() == orderAttribute.getCondition())
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns a new list of all sort items, with conditions rewritten through the column map.
     * orderColumns is changed in place to the pushable prefix, or cleared when no item is
     * pushable.
     */
    public static ExpressionList<SubqueryNode> pushOrderBy(
        boolean canPushDown,
        QueryPlan config,
        PushdownContext ctx,
        ExpressionList<SubqueryNode> orderColumns,
        ColumnDef2 dtable,
        ExpressionList<Clause> querySelectColumns,
        ExpressionList<Clause> dtableDependentColumns,
        Hashtable<String, String> pushdownAttrsMap,
        ExpressionList<Clause> attrsRequiredByCredentials)
        throws Exception
    {
        ExpressionList<SubqueryNode> dorderColumns = new ExpressionList<>
            ();

        // Nothing to sort: the empty result is returned and orderColumns is left as it is.
        if ((orderColumns == null) || (orderColumns.size() == 0))
        {
            return dorderColumns;
        }

        List gbattrs = config.getClauseAttributes
            (ClauseType.OrderBy);

        ExpressionList<SubqueryNode> pushdownOrderAttrs = new ExpressionList<>
            ();

        int pushdownColCount = 0;

        for (SubqueryNode orderAttribute : orderColumns)
        {
            // Once canPushDown turns false it stays false, so only a leading run of items is
            // counted. For items a, b, c where b matches a clause attribute, the count ends at 1.
            for (int i = 0; canPushDown && (i < gbattrs.size()); i++)
            {
                if (matchesOrderItem(orderAttribute, gbattrs.get(i)))
                {
                    canPushDown = false;
                    break;
                }
            }

            // The columns are always collected, even once pushdown is no longer possible.
            canPushDown &= collectPushdownColumns
                (orderAttribute.getCondition(),
                 gbattrs,
                 pushdownOrderAttrs,
                 config,
                 true);

            if (canPushDown)
            {
                pushdownColCount++;
            }
        }

        Hashtable<String, String> orderbyAttrsMap = mapPushdownColumns
            (ctx,
             config,
             pushdownOrderAttrs,
             dtable,
             querySelectColumns,
             dtableDependentColumns,
             pushdownAttrsMap,
             attrsRequiredByCredentials,
             ClauseType.OrderBy);

        // No pushable item: every sort item stays in the outer query and orderColumns is emptied.
        if (pushdownColCount == 0)
        {
            for (SubqueryNode orderAttribute : orderColumns)
            {
                Expression orderCondition = rewriteCondition
                    (orderAttribute.getCondition(),
                     orderbyAttrsMap);

                dorderColumns.add
                    (new SubqueryNode(
                         orderCondition,
                         orderAttribute.getSortOrder(),
                         orderAttribute.getNullOrdering()));
            }

            orderColumns.clear();
        }
        else
        {
            String pushedDownItems = "";

            int iClid = 0;

            for (SubqueryNode orderAttribute : orderColumns)
            {
                Expression orderCondition = rewriteCondition
                    (orderAttribute.getCondition(),
                     orderbyAttrsMap);

                dorderColumns.add
                    (new SubqueryNode(
                         orderCondition,
                         orderAttribute.getSortOrder(),
                         orderAttribute.getNullOrdering()));

                // Records the indexes of the pushed prefix, with the trailing comma kept; a count
                // of 2 over three items gives "0,1,".
                if (iClid < pushdownColCount)
                {
                    pushedDownItems += iClid + ",";
                }

                iClid++;
            }

            ctx.getProperties().put(
                "__partially_pushed_order_by_items__",
                pushedDownItems);

            while (orderColumns.size() > pushdownColCount)
            {
                orderColumns.remove
                    (orderColumns.size() - 1);
            }
        }

        return dorderColumns;
    }

    @Override
    protected SelectQuery buildPushdown(
        QueryPlan config,
        PushdownContext ctx)
        throws Exception
    {
        JoinNode node = config.getRootNode();

        if (!(node instanceof JoinNode))
        {
            return null;
        }

        JoinNode join = (JoinNode)node;

        ExpressionList<ColumnDef2> dtables = join.getTempTables();
        ColumnDef2 dtable = null;

        if (dtables.size() > 0)
        {
            dtable = dtables.get(0);
        }

        // Only one temp table is handled; none, more than one, or a derived one stops the
        // pushdown.
        if ((dtables.size() > 1) || (dtable == null)
                || dtable.isDerived())
        {
            return null;
        }

        Object dop = config.getOperation
            ((DataSource)node.getSource());

        PushdownQuery dpushdown = new PushdownQuery
            ((JoinNode)node);

        PushdownQuery dpushdown4Grouping;

        // An immediate grouping or an aggregate over the source makes the inner query use the
        // Immediate strategy.
        if (((dop instanceof GroupingOperation) &&
             ((GroupingOperation)dop).isImmediate()) ||
            (dop instanceof AggregateOperation))
        {
            dpushdown4Grouping = new PushdownQuery
                ((JoinNode)node,
                 true,
                 PushdownQuery.Strategy.Immediate);
        }
        else
        {
            dpushdown4Grouping = new PushdownQuery
                ((JoinNode)node);
        }

        // The inner query drops HAVING and its condition, the outer drops LIMIT and OFFSET, and
        // the outer gets an empty grouping list with the inner's grouping options.
        dpushdown4Grouping.setHaving
            ((LiteralNode)null);

        dpushdown4Grouping.setCondition((LiteralNode)null);
        dpushdown.setLimit((LiteralNode)null);
        dpushdown.setOffset((LiteralNode)null);

        dpushdown.setGrouping
            (new ExpressionList<Expression>(),
             dpushdown4Grouping.getGroupingOptions());

        String partitionKey = node.getPartitionKey();

        // The outer query reads from a new table that wraps the inner query and the root's
        // partition key.
        dtable = new ColumnDef2
            (dpushdown4Grouping, partitionKey);

        dpushdown.setTable(dtable);

        // dcols holds the inner query's original columns. The inner and outer queries then get
        // fresh empty lists, dscols and qcols, for preparePushdownColumns to fill.
        ExpressionList<Clause> dcols = dpushdown4Grouping.getColumnEntries();
        ExpressionList<Clause> qcols = new ExpressionList<Clause>
            ();

        dpushdown.setColumnEntries(qcols);

        ExpressionList<Clause> dscols = new ExpressionList<Clause>
            ();

        dpushdown4Grouping.setColumnEntries(dscols);

        if (!preparePushdownColumns
                (ctx,
                 config,
                 dcols,
                 dtable,
                 qcols,
                 dscols,
                 null,
                 dpushdown.getCredentialColumns()))
        {
            return null;
        }

        // Sort items come from the inner query. The list pushOrderBy returns becomes the outer
        // ORDER BY, and the list passed in is trimmed as described there.
        dpushdown.setOrderBy
            (pushOrderBy(
                 config.allowsPushdown
                     (true),
                 config,
                 ctx,
                 dpushdown4Grouping.getOrderBy(),
                 dtable,
                 qcols,
                 dscols,
                 null,
                 dpushdown.getCredentialColumns()));

        registerColumns
            (dscols,
             ctx);

        return dpushdown;
    }
}
