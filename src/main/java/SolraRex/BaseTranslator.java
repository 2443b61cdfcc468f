package SolraRex;

import java.util.ArrayList;

/**
 * Walks a parsed statement and rewrites it in place: each select-list entry goes through
 * translateExpression, each table through translateColumn, each condition (WHERE, HAVING, join
 * conditions) through translateCondition. The default of each rewrites the node's parts and
 * keeps the node; subclasses override them and call them for the parts they leave alone.
 * Subqueries are walked the same way with currentQuery set to them.
 */
public abstract class BaseTranslator {
    /** The statement (or subquery) being walked. */
    protected Query currentQuery;
    /** Whether the walk is in the select list or elsewhere. */
    protected TranslationMode mode;

    /**
     * Rewrites the statement in place; true when it was walked.
     */
    public boolean runStatement(QueryContext context) throws Exception {
        // Always true once the walk ends without an exception.
        translateQuery(context.getQuery());
        return true;
    }

    /**
     * The names of the tables of the statement being walked: the main table, then the joined ones.
     */
    protected String[] getTableNames(Query query) {
        ArrayList<String> names = new ArrayList<String>();
        // A derived table has no name of its own and is left out.
        if (query.getTable() != null && !query.getTable().isDerived()) {
            names.add(query.getTable().getName());
        }
        // A compound query has no joins of its own, even when it is also a SelectQuery.
        if (query instanceof SelectQuery && !(query instanceof CompoundQuery)) {
            for (FilterCondition join : ((SelectQuery) query).getJoins()) {
                if (!join.getTable().isDerived()) {
                    names.add(join.getTable().getName());
                }
            }
        }
        return names.toArray(new String[0]);
    }

    protected void translateQuery(Query query) throws Exception {
        // Each side is walked as a query of its own; nothing of the compound itself is walked.
        if (query instanceof CompoundQuery) {
            translateQuery(((CompoundQuery) query).getLeft());
            translateQuery(((CompoundQuery) query).getRight());
            return;
        }
        // Saved and restored in finally, so after a subquery, or an exception, the outer query and
        // mode are in place again.
        Query outer = currentQuery;
        TranslationMode outerMode = mode;
        currentQuery = query;
        try {
            // Only the select list is walked in COLUMNS mode; everything after it is in CONDITIONS
            // mode.
            mode = TranslationMode.COLUMNS;
            ExpressionList<Clause> entries = query.getColumnEntries();
            for (int i = 0; i < entries.size(); i++) {
                entries.set(i, translateExpression(entries.get(i)));
            }
            mode = TranslationMode.CONDITIONS;
            if (query.getTable() != null) {
                query.setTable(translateColumn(query.getTable()));
            }
            if (query instanceof SelectQuery) {
                SelectQuery select = (SelectQuery) query;
                ExpressionList<FilterCondition> joins = select.getJoins();
                for (int i = 0; i < joins.size(); i++) {
                    FilterCondition join = joins.get(i);
                    ColumnDef2 table = translateColumn(join.getTable());
                    // A join without a condition, such as a cross join, has nothing to translate.
                    LiteralNode condition = join.getCondition() == null ? null : translateCondition(join.getCondition());
                    // A new join is made only when the table or condition changed, so unchanged
                    // joins keep their identity.
                    if (table != join.getTable() || condition != join.getCondition()) {
                        joins.set(i, new FilterCondition(join.getOperator(), table, condition));
                    }
                }
            }
            if (query.getCondition() != null) {
                // The result may be null when the whole condition translates to nothing, and it is
                // set as it is.
                query.setCondition(translateCondition(query.getCondition()));
            }
            if (query instanceof SelectQuery) {
                SelectQuery select = (SelectQuery) query;
                ExpressionList<Expression> groupBy = select.getGroupBy();
                for (int i = 0; i < groupBy.size(); i++) {
                    groupBy.set(i, translateExpr(groupBy.get(i)));
                }
                if (select.getHaving() != null) {
                    select.setHaving(translateCondition(select.getHaving()));
                }
                ExpressionList<SubqueryNode> orderBy = select.getOrderBy();
                for (int i = 0; i < orderBy.size(); i++) {
                    SubqueryNode item = orderBy.get(i);
                    // ORDER BY items go through translateExpr; a new item keeps the sort order and
                    // null ordering.
                    Expression expression = translateExpr(item.getCondition());
                    if (expression != item.getCondition()) {
                        orderBy.set(i, new SubqueryNode(expression, item.getSortOrder(), item.getNullOrdering()));
                    }
                }
            }
        } finally {
            currentQuery = outer;
            mode = outerMode;
        }
    }

    /**
     * Rewrites a select-list entry or another value expression; by default its parts.
     */
    protected Clause translateExpression(Clause node) throws Exception {
        // Arguments are replaced in the list in place, so the call node itself is kept.
        if (node instanceof FunctionCall) {
            ExpressionList<Expression> arguments = ((FunctionCall) node).getArguments();
            for (int i = 0; i < arguments.size(); i++) {
                arguments.set(i, translateExpr(arguments.get(i)));
            }
        } else if (node instanceof NamedCondition) {
            NamedCondition named = (NamedCondition) node;
            Expression inner = translateExpr(named.getExpression());
            if (inner != named.getExpression()) {
                // The name and the alias flag carry over; only the inner expression changes.
                return new NamedCondition(named.getName(), inner, named.hasAlias());
            }
        }
        return node;
    }

    /**
     * Rewrites a table reference; by default the subquery of a derived table.
     */
    protected ColumnDef2 translateColumn(ColumnDef2 table) throws Exception {
        if (table.isDerived()) {
            // The subquery is rewritten in place with currentQuery switched to it; the table
            // reference itself is kept.
            translateQuery(table.getSubquery());
        }
        return table;
    }

    /**
     * Rewrites a condition; by default its parts. A part that translates to nothing is dropped
     * from an AND/OR.
     */
    protected LiteralNode translateCondition(LiteralNode node) throws Exception {
        if (node instanceof ComparisonCondition) {
            ComparisonCondition comparison = (ComparisonCondition) node;
            Expression left = translateExpr(comparison.getLeft());
            Expression right = translateExpr(comparison.getRight());
            // Unchanged sides return the same node, which lets callers compare by reference.
            if (left != comparison.getLeft() || right != comparison.getRight()) {
                return new ComparisonCondition(left, comparison.getOperator(), right);
            }
        } else if (node instanceof ListNode) {
            ListNode list = (ListNode) node;
            Expression left = translateExpr(list.getLeft());
            Expression right = translateExpr(list.getRight());
            // An AND/OR with one side gone becomes the other side alone, which must be a
            // condition; both gone gives null.
            if (left == null) {
                return (LiteralNode) right;
            }
            if (right == null) {
                return (LiteralNode) left;
            }
            if (left != list.getLeft() || right != list.getRight()) {
                return new ListNode(left, list.getOperator(), right);
            }
        } else if (node instanceof GroupNode) {
            GroupNode group = (GroupNode) node;
            Expression inner = translateExpr(group.getCondition());
            // A group of nothing becomes nothing, so the enclosing AND/OR can drop it.
            if (inner == null) {
                return null;
            }
            if (inner != group.getCondition()) {
                return new GroupNode(inner);
            }
        }
        return node;
    }

    /**
     * Rewrites any expression: conditions through translateCondition, select-list kinds of
     * node through translateExpression, the parts of the others.
     */
    protected Expression translateExpr(Expression expression) throws Exception {
        // Null passes through, so a part dropped deeper down reaches the caller as null.
        if (expression == null) {
            return null;
        }
        // Checked before Clause, so a node of both kinds goes through translateCondition.
        if (expression instanceof LiteralNode) {
            return translateCondition((LiteralNode) expression);
        }
        if (expression instanceof Clause) {
            return translateExpression((Clause) expression);
        }
        if (expression instanceof BinaryExpression) {
            BinaryExpression binary = (BinaryExpression) expression;
            Expression left = translateExpr(binary.getLeft());
            Expression right = translateExpr(binary.getRight());
            if (left != binary.getLeft() || right != binary.getRight()) {
                return new BinaryExpression(binary.getOperator(), left, right);
            }
        } else if (expression instanceof SqlExprList) {
            Expression[] values = ((SqlExprList) expression).getValues();
            Expression[] translated = new Expression[values.length];
            boolean changed = false;
            for (int i = 0; i < values.length; i++) {
                translated[i] = translateExpr(values[i]);
                // Any reference change marks the list, and it is rebuilt once, after every value
                // is translated.
                changed |= translated[i] != values[i];
            }
            if (changed) {
                return new SqlExprList(translated);
            }
        } else if (expression instanceof SubqueryExpression) {
            // The subquery is rewritten in place; the expression node is kept.
            translateQuery(((SubqueryExpression) expression).getQuery());
        }
        return expression;
    }
}
