package SolraRex;

/**
 * Writes the RIGHT JOIN of a scalar subquery (an entry (SELECT ... FROM a RIGHT JOIN b ON c)) as
 * the LEFT JOIN it is the same as: FROM b LEFT JOIN a ON c. Only a FROM of one join is rewritten,
 * and not where the subquery selects "*", whose columns would change order.
 */
final class JoinRewriter implements QueryRewriter {

    @Override
    public boolean matches(Clause clause) {
        SelectQuery query = SubqueryRewriter.scalarSubquery(clause);
        // Left alone: compound queries, subqueries without a FROM table, and anything other than
        // exactly one RIGHT join.
        if (query == null || query instanceof CompoundQuery || query.getTable() == null || query.getJoins().size() != 1
                || query.getJoins().get(0).getOperator() != TokenType.RIGHT) {
            return false;
        }
        for (Clause entry : query.getColumnEntries()) {
            if (entry instanceof AllColumns) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Expression rewrite(Clause clause) throws Exception {
        SelectQuery query = (SelectQuery) SubqueryRewriter.scalarSubquery(clause).clone();
        FilterCondition join = query.getJoins().get(0);
        ColumnDef2 left = query.getTable();
        // The tables swap places. The joined table becomes the FROM table, the old FROM table
        // becomes the LEFT-joined one, and the ON condition is kept.
        query.setTable(join.getTable());
        query.getJoins().set(0, new FilterCondition(TokenType.LEFT, left, join.getCondition()));
        // The clause's name and alias flag carry over, so the entry keeps its output name.
        return new NamedCondition(clause.getName(), new SubqueryExpression(query), clause.hasAlias());
    }
}
