/*
 * Wraps one condition and renders it as NOT (condition); clone builds a new node around
 * copy(condition).
 */
package SolraRex;

/**
 * NOT condition: true where the inner condition is false.
 */
public class GroupNode extends LiteralNode {
    private final Expression condition;

    public GroupNode(Expression condition) {
        this.condition = condition;
    }

    public Expression getCondition() {
        return condition;
    }

    @Override
    public GroupNode clone() {
        return new GroupNode(copy(condition));
    }

    @Override
    public String toString() {
        // The parentheses keep the negation over the whole inner condition, as in NOT (a AND b).
        return "NOT (" + condition + ")";
    }
}
