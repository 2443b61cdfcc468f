package SolraRex;

/**
 * Unnests a scalar subquery that only computes a value, (SELECT expression) without FROM or any
 * other clause: the entry becomes the expression, under the entry's name.
 */
final class SubqueryRewriter implements QueryRewriter {

    @Override
    public boolean matches(Clause clause) {
        SelectQuery query = scalarSubquery(clause);
        // Every other clause must be absent, because only a bare (SELECT expression) always gives
        // exactly one row of one value, which the expression alone also gives; * could be several
        // columns.
        return query != null && !(query instanceof CompoundQuery) && query.getTable() == null && !query.hasJoins()
                && query.getCondition() == null && query.getGroupBy().isEmpty() && query.getHaving() == null
                && query.getOrderBy().isEmpty() && query.getLimitExpression() == null && query.getOffsetExpression() == null
                && !query.isDistinct() && query.getColumnEntries().size() == 1 && !(query.getColumnEntries().get(0) instanceof AllColumns);
    }

    @Override
    public Expression rewrite(Clause clause) throws Exception {
        // Cloned so the outer entry does not share a node with the subquery being dropped.
        Clause value = (Clause) scalarSubquery(clause).getColumnEntries().get(0).clone();
        Expression expression = value;
        // A named inner entry gives up its inner name for the outer one, e.g. (SELECT 1 AS a) AS b
        // becomes 1 AS b; an unnamed one loses any alias.
        if (value instanceof NamedCondition) {
            expression = ((NamedCondition) value).getExpression();
        } else {
            value.setAlias(null);
        }
        return new NamedCondition(clause.getName(), expression, clause.hasAlias());
    }

    /**
     * The SELECT of an entry that is a scalar subquery, (SELECT ...), or null.
     */
    static SelectQuery scalarSubquery(Clause clause) {
        if (clause instanceof NamedCondition && ((NamedCondition) clause).getExpression() instanceof SubqueryExpression) {
            Query query = ((SubqueryExpression) ((NamedCondition) clause).getExpression()).getQuery();
            // A CompoundQuery passes here when it is a SelectQuery; matches turns it away.
            return query instanceof SelectQuery ? (SelectQuery) query : null;
        }
        return null;
    }
}
