/*
 * Holds an AND or OR of two expressions; clone copies both sides and keeps the same operator.
 */
package SolraRex;

/**
 * Two conditions joined by AND or OR.
 */
public class ListNode extends LiteralNode {
    private final Expression left;
    private final BooleanOperator operator;
    private final Expression right;

    public ListNode(Expression left, BooleanOperator operator, Expression right) {
        this.left = left;
        this.operator = operator;
        this.right = right;
    }

    public Expression getLeft() {
        return left;
    }

    public BooleanOperator getOperator() {
        return operator;
    }

    public Expression getRight() {
        return right;
    }

    @Override
    public ListNode clone() {
        return new ListNode(copy(left), operator, copy(right));
    }

    @Override
    public String toString() {
        // Prints fully parenthesised; any operator other than And is printed as OR.
        return "(" + left + (operator == BooleanOperator.And ? " AND " : " OR ") + right + ")";
    }
}
