package SolraRex;

/**
 * Rewrites a scalar subquery whose row limit is 0 (LIMIT 0, TOP 0), which gives no row, into the
 * value of such a subquery: NULL, under the entry's name.
 */
final class LimitRewriter implements QueryRewriter {

    @Override
    public boolean matches(Clause clause) {
        SelectQuery query = SubqueryRewriter.scalarSubquery(clause);
        // A query without a limit expression never matches, whatever getLimit gives.
        return query != null && query.getLimitExpression() != null && query.getLimit() == 0;
    }

    @Override
    public Expression rewrite(Clause clause) throws Exception {
        // Keeps the entry's name and alias.
        return new NamedCondition(clause.getName(), new SqlValue(SqlLiteral.nullValue()), clause.hasAlias());
    }
}
