package SolraRex;

/**
 * Turns each LIKE whose pattern is a text value without wildcards (%, _, [) into an equality:
 * x LIKE 'abc' becomes x = 'abc'. It rewrites the WHERE, HAVING and ON conditions of the
 * statement, of both sides of a UNION, of its derived tables and of the subqueries in its
 * conditions.
 */
public class LikeTransformer {

    public void transform(QueryContext context) throws Exception {
        transform(context.getQuery());
    }

    private void transform(Query query) {
        if (query == null) {
            return;
        }
        // A UNION has no condition of its own; only its two sides are rewritten.
        if (query instanceof CompoundQuery) {
            transform(((CompoundQuery) query).getLeft());
            transform(((CompoundQuery) query).getRight());
            return;
        }
        transformTable(query.getTable());
        query.setCondition(transform(query.getCondition()));
        if (query instanceof SelectQuery) {
            SelectQuery select = (SelectQuery) query;
            select.setHaving(transform(select.getHaving()));
            ExpressionList<FilterCondition> joins = select.getJoins();
            for (int i = 0; i < joins.size(); i++) {
                FilterCondition join = joins.get(i);
                transformTable(join.getTable());
                LiteralNode on = transform(join.getCondition());
                // Identity check: a join is rebuilt only when its ON condition changed.
                if (on != join.getCondition()) {
                    // FilterCondition is rebuilt rather than changed, keeping operator and table.
                    joins.set(i, new FilterCondition(join.getOperator(), join.getTable(), on));
                }
            }
        }
    }

    private void transformTable(ColumnDef2 table) {
        if (table != null && table.isDerived()) {
            transform(table.getSubquery());
        }
    }

    /**
     * The condition with its LIKEs turned into equalities where they can be; the same object when
     * nothing changed.
     */
    private LiteralNode transform(LiteralNode condition) {
        if (condition instanceof ListNode) {
            ListNode list = (ListNode) condition;
            Expression left = transform(list.getLeft());
            Expression right = transform(list.getRight());
            // Rebuilt only when a side changed, so an untouched tree keeps its objects.
            if (left != list.getLeft() || right != list.getRight()) {
                return new ListNode(left, list.getOperator(), right);
            }
        } else if (condition instanceof GroupNode) {
            GroupNode group = (GroupNode) condition;
            Expression inner = transform(group.getCondition());
            if (inner != group.getCondition()) {
                return new GroupNode(inner);
            }
        } else if (condition instanceof ComparisonCondition) {
            ComparisonCondition comparison = (ComparisonCondition) condition;
            // A subquery on the right is rewritten in place; its own LIKEs change even when this
            // comparison stays.
            if (comparison.getRight() instanceof SubqueryExpression) {
                transform(((SubqueryExpression) comparison.getRight()).getQuery());
            }
            // Only LIKE with a text pattern free of wildcards changes: x LIKE 'a%' stays.
            if (comparison.getOperator() == ComparisonOperator.LIKE && isPlainText(comparison.getRight())) {
                return new ComparisonCondition(comparison.getLeft(), ComparisonOperator.EQUAL, comparison.getRight());
            }
        }
        return condition;
    }

    private Expression transform(Expression expression) {
        // Expressions that are not conditions pass through as they are.
        return (expression instanceof LiteralNode) ? transform((LiteralNode) expression) : expression;
    }

    /**
     * True for a text value that has none of LIKE's wildcards.
     */
    private static boolean isPlainText(Expression pattern) {
        SqlLiteral literal = (pattern instanceof SqlValue) ? pattern.getValue() : null;
        if (literal == null || !literal.isString()) {
            return false;
        }
        String text = literal.getString();
        // '[' is kept out as well: x LIKE '[ab]' stays a LIKE.
        return text.indexOf('%') < 0 && text.indexOf('_') < 0 && text.indexOf('[') < 0;
    }
}
