package SolraRex;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The base of a planner that walks a SELECT part by part and asks its check hooks whether the
 * source can do each part: the tables (checkColumn), the joins (checkCondition), the select-list
 * entries (checkClause), the conditions of WHERE, ON and HAVING (checkLiteral), the ORDER BY items
 * (checkSubquery), LIMIT (checkPaging), and every expression on the way down (checkExpression,
 * checkNestedExpression), subqueries included. The plan is a ConversionResult: Complete when every
 * part passes, Partial when some part is left to the driver, None when the source can do nothing
 * of the statement (no table to read, or the FROM table fails). The nodes a hook marks
 * (markRejected) and the parts whose checks fail come with the result (getRejected).
 */
public abstract class SqlVisitorBase implements QueryPlanner {
    /** The settings of the connection the planner is bound to. */
    protected PlannerSettings settings;
    /** The class whose static methods convert the literal values the checks read. */
    protected Class<?> converter;

    /**
     * The SELECTs being checked, innermost on top; factory reads the top.
     */
    private final Deque<Query> scopes = new ArrayDeque<Query>();
    /**
     * Nodes marked by hooks, compared by identity and each kept once.
     */
    private final List<Node> marked = new ArrayList<Node>();
    /**
     * Parts whose checks failed; readsNothing looks for the FROM tables here.
     */
    private final List<Node> failed = new ArrayList<Node>();
    private Configuration connection;
    private FunctionResolver2 resolver;

    /**
     * Gives the statement (the SELECT or subquery) the checked node belongs to.
     */
    protected interface ScopeFactory {
        Query create();
    }

    /** The statement being checked: the innermost SELECT around the node. */
    protected ScopeFactory factory = () -> scopes.peek();

    @Override
    public void bind(Configuration properties) {
        this.connection = properties;
        // createPlan reads settings, so bind must come before it.
        this.settings = new PlannerSettings(properties);
    }

    @Override
    public QueryPlan fetch(FetchRequest request) throws Exception {
        return load(new ContextualRequest(connection, request));
    }

    @Override
    public QueryPlan load(StatementContext statement) throws Exception {
        return createPlan(statement);
    }

    @Override
    public QueryPlan fetchEmpty(FetchRequest request) throws Exception {
        // The request is not read; analyze relies on that when it passes null.
        return new ConversionResult(ConversionStatus.None);
    }

    /**
     * The planner computes no aggregated calls of its own.
     */
    @Override
    public QueryPlan analyze(PlannerRequest request) throws Exception {
        return fetchEmpty(null);
    }

    /**
     * Walks the SELECT of the statement's fetch with the check hooks (see the class comment).
     */
    public QueryPlan createPlan(StatementContext context) throws Exception {
        // The lists and stack belong to one plan; clearing them lets an instance plan statement
        // after statement, but not two at once.
        marked.clear();
        failed.clear();
        scopes.clear();
        FetchRequest request = context.getFetch();
        SelectQuery select = request == null ? null : request.getSearch();
        // A compound query has no table of its own and is let through; its SELECTs are checked one
        // by one.
        if (select == null || (select.getTable() == null && !(select instanceof CompoundQuery))) {
            return fetchEmpty(request);
        }
        // Kept in a field so checkColumn, which takes no resolver, can check derived tables.
        resolver = settings.resolverFor(context.getStatement().getConnection().getDialect());
        boolean passed = checkQuery(select, resolver);

        // A marked node makes the plan Partial even when every check passed.
        ConversionResult result = new ConversionResult(passed && marked.isEmpty()
                ? ConversionStatus.Complete : ConversionStatus.Partial);
        // Set after the status, so None wins when no FROM table is read, e.g. the only table
        // failed checkColumn.
        if (readsNothing(select)) {
            result.setStatus(ConversionStatus.None);
        }
        // Marked nodes come first, then failed ones; a node in both appears once.
        addAll(result.getRejected(), marked);
        addAll(result.getRejected(), failed);
        return result;
    }

    /**
     * False to leave the expression out of the checks (it passes as it is).
     */
    protected boolean canVisit(Expression expr) {
        return true;
    }

    /**
     * Whether the source can apply the row limit (the LIMIT or TOP expression).
     */
    protected boolean checkPaging(Expression op) {
        return true;
    }

    /**
     * Whether the source can do the join (its kind and table; its ON condition is checked apart).
     */
    protected boolean checkCondition(FilterCondition cond, FunctionResolver2 ref) {
        return true;
    }

    /**
     * Whether the source can give the select-list entry (its expression is checked apart).
     */
    protected boolean checkClause(Clause oper, FunctionResolver2 ref) {
        return true;
    }

    /**
     * Whether the source can read the table: a derived table passes when its query does.
     */
    protected boolean checkColumn(ColumnDef2 col) {
        // A null table or a base table passes; only derived tables are checked further.
        if (col == null || !col.isDerived()) {
            return true;
        }
        try {
            // The derived query gets its own scope; an exception counts as a failure instead of
            // ending the plan.
            return checkQuery(col.getSubquery(), resolver);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Whether a part that the driver would work out beforehand (a condition or a subquery given
     * as an argument) may go to the source: all of its parts pass the checks.
     */
    protected boolean canPreEvaluate(Expression op, FunctionResolver2 ref) {
        return checkNode(op, ref);
    }

    /**
     * Whether the source can evaluate the condition (its operands are checked apart).
     */
    protected boolean checkLiteral(LiteralNode op, FunctionResolver2 ref) {
        return true;
    }

    /**
     * Whether the source can sort by the ORDER BY item (its expression is checked apart).
     */
    protected boolean checkSubquery(SubqueryNode op, FunctionResolver2 ref) {
        return true;
    }

    /**
     * Whether the source can evaluate an expression that stands inside another one.
     */
    protected boolean checkNestedExpression(Expression op, FunctionResolver2 ref) {
        return true;
    }

    /**
     * Checks the parts of the expression: its operands, the arguments and window of a call, the
     * query of a subquery. An expression without parts passes.
     */
    protected boolean checkExpression(Expression op, FunctionResolver2 ref) {
        // A subquery is checked as a query of its own, in its own scope.
        if (op instanceof SubqueryExpression) {
            try {
                return checkQuery(((SubqueryExpression) op).getQuery(), ref);
            } catch (Exception e) {
                return false;
            }
        }
        boolean passed = true;
        List<Expression> children = new ArrayList<Expression>();
        if (op instanceof FunctionCall) {
            FunctionCall call = (FunctionCall) op;
            children.addAll(call.getArguments());
            children.addAll(call.getModifiers().getPartitionBy());
            for (SubqueryNode item : call.getModifiers().getOrderBy()) {
                // The hook is called before && passed so every hook runs after a failure too;
                // swapping the operands would stop at the first failure and lose later marks.
                passed = checkSubquery(item, ref) && passed;
                children.add(item.getCondition());
            }
        } else if (op instanceof BinaryExpression) {
            children.add(((BinaryExpression) op).getLeft());
            children.add(((BinaryExpression) op).getRight());
        } else if (op instanceof ComparisonCondition) {
            children.add(((ComparisonCondition) op).getLeft());
            children.add(((ComparisonCondition) op).getRight());
        } else if (op instanceof ListNode) {
            children.add(((ListNode) op).getLeft());
            children.add(((ListNode) op).getRight());
        } else if (op instanceof GroupNode) {
            children.add(((GroupNode) op).getCondition());
        } else if (op instanceof NamedCondition) {
            children.add(((NamedCondition) op).getExpression());
        } else if (op instanceof SqlExprList) {
            for (Expression value : ((SqlExprList) op).getValues()) {
                children.add(value);
            }
        }
        // Null children, such as an absent operand or window part, are skipped.
        for (Expression child : children) {
            if (child != null && canVisit(child)) {
                // checkNode recurses into the child's own parts.
                passed = checkNestedExpression(child, ref) && passed;
                passed = checkNode(child, ref) && passed;
            }
        }
        return passed;
    }

    /**
     * Marks the node as one the source cannot do; it comes first in the plan's rejected nodes.
     */
    protected void markRejected(Expression op) {
        // Identity, so equal but distinct nodes are each kept.
        if (op != null && !containsNode(marked, op)) {
            marked.add(op);
        }
    }

    /**
     * Checks an expression: a condition with checkLiteral, then every expression with
     * checkExpression. Every part is visited, so all the nodes a hook marks are found.
     */
    private boolean checkNode(Expression op, FunctionResolver2 ref) {
        // An expression canVisit refuses passes without its parts being visited.
        if (op == null || !canVisit(op)) {
            return true;
        }
        boolean passed = true;
        // Only conditions get checkLiteral; every node gets checkExpression.
        if (op instanceof LiteralNode) {
            passed = checkLiteral((LiteralNode) op, ref);
        }
        return checkExpression(op, ref) && passed;
    }

    /**
     * Checks every part of a query; a part that fails is kept as a failed node. A statement that
     * is not a SELECT, or a SELECT without a table, fails as a whole.
     */
    private boolean checkQuery(Query query, FunctionResolver2 ref) throws Exception {
        if (query instanceof CompoundQuery) {
            CompoundQuery compound = (CompoundQuery) query;
            // Both sides and the tail are always checked, so the failures of each are recorded.
            boolean passed = checkQuery(compound.getLeft(), ref);
            passed = checkQuery(compound.getRight(), ref) && passed;
            return checkTail(compound, ref) && passed;
        }
        if (!(query instanceof SelectQuery) || query.getTable() == null) {
            // A null query lands here too; fail skips null, so nothing is recorded but the query
            // fails.
            return fail(query);
        }
        SelectQuery select = (SelectQuery) query;
        // Pushed before any hook runs and popped in finally, so factory sees this SELECT even if a
        // check throws.
        scopes.push(select);
        try {
            // A failed FROM table is what readsNothing later finds.
            boolean passed = checkPart(select.getTable(), checkColumn(select.getTable()));
            for (FilterCondition join : select.getJoins()) {
                // The join kind, its table and its ON condition fail apart; the join is recorded
                // once even when both of its own checks fail.
                passed = checkPart(join, checkCondition(join, ref)) && passed;
                passed = checkPart(join.getTable(), checkColumn(join.getTable())) && passed;
                passed = checkPart(join, checkNode(join.getCondition(), ref)) && passed;
            }
            for (Clause entry : select.getColumnEntries()) {
                // An entry canVisit refuses is left out and passes.
                if (canVisit(entry)) {
                    boolean entryPassed = checkClause(entry, ref);
                    entryPassed = checkNode(entry, ref) && entryPassed;
                    passed = checkPart(entry, entryPassed) && passed;
                }
            }
            // WHERE is split at AND so each conjunct fails on its own.
            passed = checkConditions(select.getCondition(), ref) && passed;
            for (Expression group : select.getGroupBy()) {
                passed = checkPart(group, checkNode(group, ref)) && passed;
            }
            passed = checkConditions(select.getHaving(), ref) && passed;
            return checkTail(select, ref) && passed;
        } finally {
            scopes.pop();
        }
    }

    /**
     * Checks ORDER BY and LIMIT.
     */
    private boolean checkTail(SelectQuery select, FunctionResolver2 ref) {
        boolean passed = true;
        for (SubqueryNode item : select.getOrderBy()) {
            if (canVisit(item.getCondition())) {
                boolean itemPassed = checkSubquery(item, ref);
                itemPassed = checkNode(item.getCondition(), ref) && itemPassed;
                passed = checkPart(item, itemPassed) && passed;
            }
        }
        Expression limit = select.getLimitExpression();
        if (limit != null && canVisit(limit)) {
            passed = checkPart(limit, checkPaging(limit)) && passed;
        }
        return passed;
    }

    /**
     * Checks a WHERE or HAVING condition; the conditions it joins with AND are checked (and fail)
     * one by one.
     */
    private boolean checkConditions(Expression condition, FunctionResolver2 ref) {
        // a AND (b OR c) splits into a and (b OR c): only AND is split, an OR fails whole.
        if (condition instanceof ListNode && ((ListNode) condition).getOperator() == BooleanOperator.And) {
            boolean passed = checkConditions(((ListNode) condition).getLeft(), ref);
            return checkConditions(((ListNode) condition).getRight(), ref) && passed;
        }
        // No condition passes.
        return condition == null || checkPart(condition, checkNode(condition, ref));
    }

    /**
     * Whether the source reads no table of the query: the SELECTs of a UNION each have none or a
     * FROM table that failed its check.
     */
    private boolean readsNothing(Query query) {
        if (query instanceof CompoundQuery) {
            return readsNothing(((CompoundQuery) query).getLeft()) && readsNothing(((CompoundQuery) query).getRight());
        }
        // A query that is not a SELECT or has no table reads nothing.
        return !(query instanceof SelectQuery) || query.getTable() == null || containsNode(failed, query.getTable());
    }

    private boolean checkPart(Node part, boolean passed) {
        // fail is only reached on failure and always returns false.
        return passed || fail(part);
    }

    private boolean fail(Node part) {
        // A null part is not recorded, but it still fails.
        if (part != null && !containsNode(failed, part)) {
            failed.add(part);
        }
        return false;
    }

    /**
     * Identity, not equals, so nodes that compare equal stay apart.
     */
    private static boolean containsNode(List<Node> nodes, Node node) {
        for (Node n : nodes) {
            if (n == node) {
                return true;
            }
        }
        return false;
    }

    private static void addAll(List<Node> to, List<Node> nodes) {
        for (Node n : nodes) {
            if (!containsNode(to, n)) {
                to.add(n);
            }
        }
    }
}
