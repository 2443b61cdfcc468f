package SolraRex;

/**
 * Double aggregate whose state is taken from the context's running sum and count instead of from
 * the passed value.
 */
public class DoubleAccumulator extends DoubleAggregateBase
{
    public DoubleAccumulator(ExecContext executionContext, Column column, QueryContext queryContext)
    {
        super(executionContext, column, queryContext);
    }

    @Override
    protected AggregateState getState(Row aggregateRow, int i, boolean flag)
    {
        // Missing state starts as a zero double.
        return (aggregateRow.size() <= i) ? new DoubleState(0.0d) : (AggregateState) aggregateRow.getAt(i);
    }

    @Override
    public void process(String column, TreeNode2 entryNode, TreeNode2 tokenNode, TreeNode2 identNode, boolean isWhere) throws Exception
    {
       // Only columns without an identifier node are added as plain references.
       if (identNode == null) addReference(column);

        if (isWhere)
        {
            addWhereReference(column);
        }

        ExecContext executionContext = getContext();

        if (executionContext.isGrouped())
        {
            addGroupReference(column);
        }
    }

    @Override
    protected Attribute accumulate(AggregateState state, Attribute tableColumn) throws Exception
    {
        // The context must be a NumericSpec or this cast fails; a nonzero mode sets the state's
        // flag.
        NumericSpec execContext = (NumericSpec)getContext();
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
        // Size in bytes of a double.
        return 8;
    }
}
