/*
 * Aggregate with numeric results and a size of 8, whose per-row state is a DoubleState. getState
 * returns a fresh DoubleState seeded with 0.0 when the row has no slot at the index yet, and the
 * stored state otherwise. accumulate ignores the incoming attribute and loads the execution
 * context's sum, count and mode into that state. checkArguments reports a missing argument,
 * isWhere use and a restricted context through the base class's failure methods.
 */
package SolraRex;

public class DoubleAccumulator extends AggregateBase
{
    public DoubleAccumulator(ExecContext executionContext, Column column, PlanContext queryContext)
    {
        super(executionContext, column, queryContext);
    }

    @Override
    protected AggregateState getState(Row aggregateRow, int i, boolean flag)
    {
        // The new seed state is only returned here, not placed into the row.
        return (aggregateRow.size() <= i) ? new DoubleState(0.0d) : (AggregateState) aggregateRow.getAt(i);
    }

    @Override
    public void checkArguments(String column, TreeNode2 entryNode, TreeNode2 tokenNode, TreeNode2 identNode, boolean isWhere) throws Exception
    {
       // A call without an argument node is rejected.
       if (identNode == null) failMissingArgument(column);

        // The distinct failure method is the one reported whenever isWhere is set.
        if (isWhere)
        {
            failDistinct(column);
        }

        ExecContext executionContext = getContext();

        // Checked last, after the argument and isWhere checks.
        if (executionContext.isRestricted())
        {
            failInScope(column);
        }
    }

    @Override
    protected Attribute accumulate(AggregateState state, Attribute tableColumn) throws Exception
    {
        // A nonzero mode sets the state's flag.
        ExecContext execContext = (ExecContext)getContext();
        ((DoubleState)state).set(execContext.getSum(), execContext.getCount(), execContext.getMode() != 0);
        return state;
    }

    @Override
    public boolean isNumeric()
    {
        return true;
    }

    @Override
    public int getSize()
    {
        return 8;
    }
}
