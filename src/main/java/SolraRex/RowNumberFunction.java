package SolraRex;

import java.sql.Types;

/**
 * The processor of ROW_NUMBER() OVER (...): the rows of each partition are numbered 1, 2, ... in
 * the order of the window.
 */
class RowNumberFunction extends AggregateBase {

    RowNumberFunction(ExecContext context, Column column, PlanContext queryContext) {
        super(context, column, queryContext, true);
    }

    @Override
    protected AggregateState getState(Row states, int index, boolean first) {
        // A partition's first row finds no state at index, so counting starts from a new BIGINT 0.
        // Later rows reuse the stored state.
        return states.size() <= index ? new AggregateState(Long.valueOf(0L), Types.BIGINT) : (AggregateState) states.getAt(index);
    }

    @Override
    protected Attribute accumulate(AggregateState state, Attribute value) throws Exception {
        // Each row adds one, so the first row of a partition gets 1 and the third gets 3.
        state.setValue(Long.valueOf(((Long) state.getValue()).longValue() + 1));
        return state;
    }

    /**
     * ROW_NUMBER takes no argument and no DISTINCT, and stands in the select list or ORDER BY.
     */
    @Override
    public void checkArguments(String functionName, TreeNode2 parent, TreeNode2 expression, TreeNode2 arguments, boolean distinct) throws Exception {
        if (arguments != null) {
            throw ConnectorException.create(new ErrorBuilder(393217, "The function '" + functionName + "' takes no arguments."));
        }
        if (distinct) {
            failDistinct(functionName);
        }
        // The function is rejected wherever the context is restricted.
        if (getContext().isRestricted()) {
            failInScope(functionName);
        }
    }

    @Override
    public boolean requiresOrder() {
        // The numbers follow the window's order, so an order is required.
        return true;
    }

    @Override
    public boolean allowsFrame() {
        // A frame clause is never accepted with this function.
        return false;
    }
}
