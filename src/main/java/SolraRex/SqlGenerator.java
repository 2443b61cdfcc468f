package SolraRex;

/**
 * Writes a statement as SQL text (build). The expressions of a SELECT's list, GROUP BY and
 * ORDER BY pass through transform before they are written, with m_section telling which section
 * they belong to; a generator overrides transform to write some of them its own way. The
 * statement itself is not changed.
 */
public class SqlGenerator {
    /** The section whose expressions are being transformed. */
    protected SqlSection m_section;

    /**
     * The SQL text of the context's statement.
     */
    public String build(QueryContext context) throws Exception {
        Query query = context.getQuery();
        // Only a plain SELECT passes through transform; a UNION and every other statement are
        // written as their own text.
        if (!(query instanceof SelectQuery) || query instanceof CompoundQuery) {
            return String.valueOf(query);
        }
        // The transformed entries are set into the clone's lists, not the context's query.
        SelectQuery select = (SelectQuery) ((SelectQuery) query).clone();
        ExpressionList<Clause> entries = select.getColumnEntries();
        // m_section is set before each loop so transform can tell column, GROUP BY and ORDER BY
        // expressions apart.
        m_section = SqlSection.COLUMNS;
        for (int i = 0; i < entries.size(); i++) {
            // The cast requires transform to return a Clause for a column entry; any other node
            // throws ClassCastException.
            entries.set(i, (Clause) transform(entries.get(i)));
        }
        ExpressionList<Expression> groupBy = select.getGroupBy();
        m_section = SqlSection.GROUPBY;
        for (int i = 0; i < groupBy.size(); i++) {
            groupBy.set(i, transform(groupBy.get(i)));
        }
        ExpressionList<SubqueryNode> orderBy = select.getOrderBy();
        m_section = SqlSection.ORDERBY;
        for (int i = 0; i < orderBy.size(); i++) {
            SubqueryNode item = orderBy.get(i);
            // The ORDER BY item is rebuilt around the transformed expression, keeping its sort
            // order and null ordering.
            orderBy.set(i, new SubqueryNode(transform(item.getCondition()), item.getSortOrder(), item.getNullOrdering()));
        }
        // Cleared so transform called outside build sees no section.
        m_section = null;
        return select.toString();
    }

    /**
     * The expression as it is to be written; this base writes each as it is.
     */
    protected Expression transform(Expression expression) throws Exception {
        return expression;
    }
}
