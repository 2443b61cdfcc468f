package SolraRex;

import java.util.Hashtable;
import java.util.List;

/**
 * Base of the strategies that push part of a statement (its ORDER BY, or the whole SELECT) into a
 * derived table whose query goes to the source, the rest running over it: whether the strategy
 * applies (canPushDown), and the query it builds from the plan (buildPushdown). The helpers map
 * the columns of the outer query onto those of the derived table.
 */
public abstract class PushdownStrategy {
    protected final QueryPlan plan;

    protected PushdownStrategy(QueryPlan plan) {
        this.plan = plan;
    }

    public abstract boolean canPushDown();

    /**
     * The outer query over the derived table, or null when the plan can't be pushed down.
     */
    protected abstract SelectQuery buildPushdown(QueryPlan plan, PushdownContext context) throws Exception;

    /**
     * Adds the columns the expression reads to columns (as ascending items, once each); true when
     * the expression can go into the pushed-down query: it reads only columns, values and calls of
     * functions that are not aggregates.
     */
    protected static boolean collectPushdownColumns(Expression expression, List clauseAttributes, ExpressionList<SubqueryNode> columns,
            QueryPlan plan, boolean ordered) {
        if (expression instanceof ColumnRef2) {
            for (SubqueryNode column : columns) {
                if (StringUtil.isEquivalent(column.getCondition().toString(), expression.toString())) {
                    return true;
                }
            }
            columns.add(new SubqueryNode(expression, SortDirection.Asc, true));
            return true;
        }
        if (expression instanceof NamedCondition) {
            return collectPushdownColumns(((NamedCondition) expression).getExpression(), clauseAttributes, columns, plan, ordered);
        }
        if (expression instanceof FunctionCall) {
            boolean pushable = !RowEngine.isAggregate(((FunctionCall) expression).getName());
            for (Expression argument : ((FunctionCall) expression).getArguments()) {
                pushable &= argument == null || collectPushdownColumns(argument, clauseAttributes, columns, plan, ordered);
            }
            return pushable;
        }
        if (expression instanceof BinaryExpression) {
            boolean left = collectPushdownColumns(((BinaryExpression) expression).getLeft(), clauseAttributes, columns, plan, ordered);
            return collectPushdownColumns(((BinaryExpression) expression).getRight(), clauseAttributes, columns, plan, ordered) && left;
        }
        return expression != null && expression.isLiteral();
    }

    /**
     * The names in the derived table of the columns (by their SQL), starting from those already
     * mapped; each column missing from the derived table's select list is added to it.
     */
    protected static Hashtable<String, String> mapPushdownColumns(PushdownContext context, QueryPlan plan,
            ExpressionList<SubqueryNode> columns, ColumnDef2 table, ExpressionList<Clause> querySelectColumns,
            ExpressionList<Clause> tableColumns, Hashtable<String, String> mapped, ExpressionList<Clause> credentialColumns,
            ClauseType clause) {
        Hashtable<String, String> names = mapped == null ? new Hashtable<String, String>() : new Hashtable<String, String>(mapped);
        for (SubqueryNode column : columns) {
            if (!(column.getCondition() instanceof ColumnRef2)) {
                continue;
            }
            ColumnRef2 reference = (ColumnRef2) column.getCondition();
            names.put(reference.toString(), reference.getName());
            boolean present = false;
            for (Clause entry : tableColumns) {
                present |= reference.getName().equalsIgnoreCase(entry.hasAlias() ? entry.getAlias() : entry.getName());
            }
            if (!present) {
                tableColumns.add(reference.clone());
            }
        }
        return names;
    }

    /**
     * The expression with each column that names maps replaced by the column of that name (of the
     * derived table).
     */
    protected static Expression rewriteCondition(Expression expression, Hashtable<String, String> names) {
        if (expression instanceof ColumnRef2) {
            String name = names.get(expression.toString());
            return name == null ? expression.clone() : new ColumnRef2(name);
        }
        if (expression instanceof NamedCondition) {
            NamedCondition named = (NamedCondition) expression;
            return new NamedCondition(named.getName(), rewriteCondition(named.getExpression(), names), named.hasAlias());
        }
        if (expression instanceof FunctionCall) {
            FunctionCall call = (FunctionCall) expression;
            ExpressionList<Expression> arguments = new ExpressionList<Expression>();
            for (Expression argument : call.getArguments()) {
                arguments.add(argument == null ? null : rewriteCondition(argument, names));
            }
            return new FunctionCall(call.getName(), call.getAlias(), arguments, call.getModifiers());
        }
        if (expression instanceof BinaryExpression) {
            BinaryExpression binary = (BinaryExpression) expression;
            return new BinaryExpression(binary.getOperator(), rewriteCondition(binary.getLeft(), names), rewriteCondition(binary.getRight(), names));
        }
        return expression == null ? null : expression.clone();
    }

    /**
     * Maps the select list of the inner query (columns) onto the derived table: the outer query
     * reads each entry as a column of the table (queryColumns), the inner query gives it
     * (tableColumns). False when an entry can't be mapped (a *, or one without a name).
     */
    protected static boolean preparePushdownColumns(PushdownContext context, QueryPlan plan, ExpressionList<Clause> columns,
            ColumnDef2 table, ExpressionList<Clause> queryColumns, ExpressionList<Clause> tableColumns, Hashtable<String, String> mapped,
            ExpressionList<Clause> credentialColumns) {
        for (Clause entry : columns) {
            String name = entry.hasAlias() ? entry.getAlias() : entry.getName();
            if (entry instanceof AllColumns || name == null) {
                return false;
            }
            queryColumns.add(new ColumnRef2(table, name));
            tableColumns.add((Clause) entry.clone());
        }
        for (Clause column : credentialColumns) {
            tableColumns.add((Clause) column.clone());
        }
        return true;
    }

    /**
     * Records the columns of the derived table in the context.
     */
    protected static void registerColumns(ExpressionList<Clause> columns, PushdownContext context) {
        context.getColumns().addAll(columns);
    }

    /**
     * SELECT * FROM (query) AS alias [OFFSET offset].
     */
    protected SelectQuery wrapInSubquery(SelectQuery query, String alias, Expression offset) {
        SelectQuery outer = new SelectQuery(null);
        outer.setTable(new ColumnDef2(query, alias));
        outer.getColumnEntries().add(new AllColumns(null));
        outer.setOffset(offset);
        return outer;
    }

    /**
     * The alias of the derived table of a nested query.
     */
    protected String nestedAlias(String name) {
        return name;
    }
}
