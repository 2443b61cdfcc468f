package SolraRex;

/**
 * Reads the conditions of a WHERE clause.
 */
public final class CriteriaUtil {
    private CriteriaUtil() {
    }

    /**
     * The first comparison of the column (any case) with a value that every row must meet: a
     * comparison in the condition or in one of its AND parts (not under OR or NOT), with =, &lt;&gt;,
     * &lt;, &lt;=, &gt; or &gt;= and a value (a constant or a bound parameter) on the other side. Returns
     * the operator as written in SQL with the column on its left, and the value as text; null when
     * there is no such comparison.
     */
    public static String[] findComparison(LiteralNode condition, String column) {
        if (condition instanceof ListNode) {
            ListNode list = (ListNode) condition;
            // Under OR, or any other operator, a comparison need not hold for every row, so
            // nothing is found.
            if (list.getOperator() != BooleanOperator.And) {
                return null;
            }
            // The left part is searched before the right, and the first match wins.
            String[] found = list.getLeft() instanceof LiteralNode ? findComparison((LiteralNode) list.getLeft(), column) : null;
            if (found == null && list.getRight() instanceof LiteralNode) {
                found = findComparison((LiteralNode) list.getRight(), column);
            }
            return found;
        }
        if (!(condition instanceof ComparisonCondition)) {
            return null;
        }
        ComparisonCondition comparison = (ComparisonCondition) condition;
        String operator = symbol(comparison.getOperator());
        // Any other operator, such as LIKE or IN, gives no comparison.
        if (operator == null) {
            return null;
        }
        if (isColumn(comparison.getLeft(), column) && hasValue(comparison.getRight())) {
            return new String[] { operator, comparison.getRight().getValue().getString() };
        }
        if (isColumn(comparison.getRight(), column) && hasValue(comparison.getLeft())) {
            // value op column is column op' value with the operator turned round
            return new String[] { mirror(operator), comparison.getLeft().getValue().getString() };
        }
        return null;
    }

    private static boolean isColumn(Expression expression, String column) {
        return expression instanceof ColumnRef2 && StringUtil.equalsIgnoreCase(((ColumnRef2) expression).getName(), column);
    }

    private static boolean hasValue(Expression expression) {
        // A null constant or parameter counts as no value, so "col = NULL" is not reported.
        return expression != null && expression.getValue() != null && !expression.getValue().isNull();
    }

    private static String symbol(ComparisonOperator operator) {
        switch (operator) {
            case EQUAL:
            case NOT_EQUAL:
            case BIGGER:
            case BIGGER_EQUAL:
            case SMALLER:
            case SMALLER_EQUAL:
                return operator.getSymbol();
            default:
                return null;
        }
    }

    /**
     * For example, "5 < col" becomes "col > 5". = and <> read the same either way round and pass
     * through unchanged.
     */
    private static String mirror(String operator) {
        switch (operator) {
            case "<":
                return ">";
            case "<=":
                return ">=";
            case ">":
                return "<";
            case ">=":
                return "<=";
            default:
                return operator;
        }
    }
}
