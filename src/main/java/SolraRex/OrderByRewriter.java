package SolraRex;

/**
 * Drops the ORDER BY of a scalar subquery (an entry (SELECT ...)) that has no LIMIT or OFFSET:
 * its value is that of its one row whatever the order.
 */
final class OrderByRewriter implements QueryRewriter {

    @Override
    public boolean matches(Clause clause) {
        SelectQuery query = SubqueryRewriter.scalarSubquery(clause);
        // With a LIMIT or OFFSET the order decides which row is kept, so the ORDER BY stays in
        // that case.
        return query != null && !query.getOrderBy().isEmpty() && query.getLimitExpression() == null && query.getOffsetExpression() == null;
    }

    @Override
    public Expression rewrite(Clause clause) throws Exception {
        SelectQuery query = (SelectQuery) SubqueryRewriter.scalarSubquery(clause).clone();
        query.getOrderBy().clear();
        return new NamedCondition(clause.getName(), new SubqueryExpression(query), clause.hasAlias());
    }
}
