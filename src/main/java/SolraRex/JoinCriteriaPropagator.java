package SolraRex;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries the WHERE conditions that compare a column with values over the equalities of the
 * INNER JOIN conditions (a.x = b.y): with a.x = 5 in the WHERE, b.y = 5 is added to it, so the
 * search of each table can take the value. Failures go to errors.
 */
class JoinCriteriaPropagator {
    private final JoinCriteriaPropagator outer;
    private final List<Exception> errors;

    /**
     * @param outer the propagator of the statement this one is nested in; null for a statement
     *        of its own
     */
    JoinCriteriaPropagator(JoinCriteriaPropagator outer, List<Exception> errors) {
        this.outer = outer;
        this.errors = errors;
    }

    /**
     * Only INNER join equalities are used. Any exception goes to errors, and the query keeps its
     * old condition because setCondition runs only at the end.
     */
    void propagate(SelectQuery query, RuleContext context, Listener listener) {
        try {
            List<ComparisonCondition> equalities = new ArrayList<ComparisonCondition>();
            for (FilterCondition join : query.getJoins()) {
                if (join.getOperator() == TokenType.INNER) {
                    for (LiteralNode part : conjuncts(join.getCondition())) {
                        if (isColumnEquality(part)) {
                            equalities.add((ComparisonCondition) part);
                        }
                    }
                }
            }
            List<LiteralNode> where = conjuncts(query.getCondition());
            List<LiteralNode> added = new ArrayList<LiteralNode>();
            for (LiteralNode part : where) {
                // Only comparisons whose right side is a literal or a value list are carried.
                // Comparisons with other columns or subqueries are skipped.
                if (!(part instanceof ComparisonCondition) || !((ComparisonCondition) part).getRight().isLiteral()
                        && !(((ComparisonCondition) part).getRight() instanceof SqlExprList)) {
                    continue;
                }
                ComparisonCondition comparison = (ComparisonCondition) part;
                if (!(comparison.getLeft() instanceof ColumnRef2)) {
                    continue;
                }
                for (ComparisonCondition equality : equalities) {
                    // One WHERE condition can be carried to several columns. With a.x = b.y and
                    // a.x = c.z, the condition a.x = 5 gives both b.y = 5 and c.z = 5.
                    ColumnRef2 other = otherSide(query, equality, (ColumnRef2) comparison.getLeft());
                    if (other != null) {
                        // The operator and right side are kept as they are, so a.x IN (1, 2)
                        // becomes b.y IN (1, 2).
                        LiteralNode carried = new ComparisonCondition(other.clone(), comparison.getOperator(), comparison.getRight().clone());
                        // A condition already in the WHERE or already added is not added twice;
                        // they are compared by text.
                        if (!contains(where, carried) && !contains(added, carried)) {
                            added.add(carried);
                        }
                    }
                }
            }
            // Each added condition is ANDed on the right: W with c1 and c2 becomes ((W AND c1) AND
            // c2). With no WHERE, nothing is added, so the condition stays null.
            LiteralNode condition = query.getCondition();
            for (LiteralNode part : added) {
                condition = new ListNode(condition, BooleanOperator.And, part);
            }
            query.setCondition(condition);
        } catch (Exception e) {
            errors.add(e);
        }
    }

    /**
     * The conditions a condition joins with AND (itself when it joins none); none for null.
     */
    static List<LiteralNode> conjuncts(LiteralNode condition) {
        List<LiteralNode> parts = new ArrayList<LiteralNode>();
        if (condition instanceof ListNode && ((ListNode) condition).getOperator() == BooleanOperator.And) {
            parts.addAll(conjuncts((LiteralNode) ((ListNode) condition).getLeft()));
            parts.addAll(conjuncts((LiteralNode) ((ListNode) condition).getRight()));
        } else if (condition != null) {
            parts.add(condition);
        }
        return parts;
    }

    private static boolean isColumnEquality(LiteralNode condition) {
        return condition instanceof ComparisonCondition && ((ComparisonCondition) condition).getOperator() == ComparisonOperator.EQUAL
                && ((ComparisonCondition) condition).getLeft() instanceof ColumnRef2
                && ((ComparisonCondition) condition).getRight() instanceof ColumnRef2;
    }

    /**
     * The column the equality sets equal to the column, or null when it does not name it.
     */
    private static ColumnRef2 otherSide(SelectQuery query, ComparisonCondition equality, ColumnRef2 column) {
        ColumnRef2 left = (ColumnRef2) equality.getLeft();
        ColumnRef2 right = (ColumnRef2) equality.getRight();
        if (sameColumn(query, left, column)) {
            return right;
        }
        return sameColumn(query, right, column) ? left : null;
    }

    /**
     * Names are compared ignoring case. Both columns must be qualified, so an unqualified column
     * never matches. Two aliases match when they resolve to the same table.
     */
    private static boolean sameColumn(SelectQuery query, ColumnRef2 a, ColumnRef2 b) {
        return a.getName().equalsIgnoreCase(b.getName()) && a.getQualifier() != null && b.getQualifier() != null
                && query.findTable(a.getQualifier()) == query.findTable(b.getQualifier());
    }

    private static boolean contains(List<LiteralNode> conditions, LiteralNode condition) {
        for (LiteralNode part : conditions) {
            if (StringUtil.isEquivalent(part.toString(), condition.toString())) {
                return true;
            }
        }
        return false;
    }
}
