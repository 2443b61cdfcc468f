package SolraRex;

/**
 * A comparison: left operator right. For IN the right side is an SqlExprList or a
 * SubqueryExpression; for IS / IS NOT it is the NULL value.
 */
public class ComparisonCondition extends LiteralNode {
    private final Expression left;
    private final ComparisonOperator operator;
    private final Expression right;

    public ComparisonCondition(Expression left, ComparisonOperator operator, Expression right) {
        this.left = left;
        this.operator = operator;
        this.right = right;
    }

    public Expression getLeft() {
        return left;
    }

    public ComparisonOperator getOperator() {
        return operator;
    }

    public Expression getRight() {
        return right;
    }

    @Override
    public ComparisonCondition clone() {
        // Both sides are copied. The operator is an enum constant, so the copy shares it.
        return new ComparisonCondition(copy(left), operator, copy(right));
    }

    @Override
    public String toString() {
        // The sides print through their own toString and get no parentheses here. For IN, the list
        // or subquery supplies its own brackets.
        return left + " " + operator.getSymbol() + " " + right;
    }
}
