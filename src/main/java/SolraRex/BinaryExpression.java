/*
 * Holds one operator applied to a left and a right operand expression. It exposes the operator and
 * operands, clones by copying both operands, and prints itself in parentheses.
 */
package SolraRex;

/**
 * left operator right, for arithmetic and string concatenation. Unary minus is 0 - x.
 */
public class BinaryExpression extends Expression {
    private final BinaryOperator operator;
    private final Expression left;
    private final Expression right;

    public BinaryExpression(BinaryOperator operator, Expression left, Expression right) {
        this.operator = operator;
        this.left = left;
        this.right = right;
    }

    public BinaryOperator getOperator() {
        return operator;
    }

    public Expression getLeft() {
        return left;
    }

    public Expression getRight() {
        return right;
    }

    @Override
    public BinaryExpression clone() {
        return new BinaryExpression(operator, copy(left), copy(right));
    }

    @Override
    public String toString() {
        // ADD over operands that print as a and b gives (a + b). Each nested expression adds its
        // own parentheses, so grouping survives printing.
        return "(" + left + " " + operator.getSymbol() + " " + right + ")";
    }
}
