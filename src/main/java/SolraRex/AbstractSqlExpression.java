package SolraRex;

/**
 * Base of the expression nodes.
 */
public abstract class AbstractSqlExpression implements SqlExpression {

    /**
     * The function the node calls, or null for a node that calls none.
     */
    public Function resolveFunction(RowContext context) throws Exception {
        return null;
    }

    /**
     * A node reads the current row unless it says otherwise.
     */
    @Override
    public boolean isConstant() throws Exception {
        // A node whose value does not depend on the row overrides this.
        return false;
    }
}
