package SolraRex;

import java.util.List;

/**
 * Window function LAG(expression, [offset], [default])
 */

public class LagFunction extends AggregateBase
{
    private int offset;
    private Object defaultValue;
    private boolean initialized;
    private boolean ignoreNulls;

    private Object lastValue = null;

    /**
     * Create a new LagFunction instance.
     *
     * @param function the source window function.
     * @param result persistent value descriptor.
     * @param context query context reference.
     */

    public LagFunction(ExecContext function, Column result, PlanContext context)
    {
        super(function, result, context);
        ignoreNulls = (((ExecContext) function).getOptions() != null) && Boolean.TRUE.equals(((ExecContext) function).getOptions().get("ignore_nulls"));
    }

    private void initParameters(List<Attribute> parms) throws Exception
    {
        if (initialized)
            return;

        // The offset defaults to 1 when it is not given. Zero is allowed and negative values are
        // rejected.
        offset = (parms == null ) || (parms.size() < 1)
                 ? 1
                 : getQueryContext().getContext(true).toInt(parms.get(0).getValue(), 1);

        if (offset < 0)
            throw ConnectorException.create(new ErrorBuilder(393217, "Offset parameter for LAG function cannot be a negative value."));

        defaultValue = (parms == null) || (parms.size() < 2)
                       ? null
                       : getQueryContext().getContext(true).convert(
                             getQueryContext().getContext(true).evaluate(parms.get(1).getValue()), getColumn(), getArgumentValue(getColumn(), true));

        // With ORDER BY, initialized stays false, so the parameters are evaluated again on every
        // call.
        initialized = !getContext().hasOrderBy();
    }

    /**
     * With IGNORE NULLS, a null is replaced by the last non-null value seen in the partition, and
     * lastValue is reset at each new partition.
     */
    private Object rememberValue(Object value)
    {
        if (ignoreNulls)
        {
            if (value != null)
                lastValue = value;
            else
                value = lastValue;
        }
        return value;
    }

    @Override
    protected AggregateState getState(Row row, int pos, boolean full)
    {
        // Positions beyond the end of the row yield a null function rather than an index error.
        if (row.size() <= pos)
            return new NullFunction(null);

        return (AggregateState) row.getAt(pos);
    }

    /**
     * Check the call as it is bound: it must have an argument, no DISTINCT,
     * and stand where a window function may.
     *
     * @param target the node the call stands under.
     * @param leftRank the node of the call.
     * @param rightRank the node of the first argument, null when there is none.
     * @param lastRow true when the call has DISTINCT.
     */

    @Override
    public void checkArguments(String parms, TreeNode2 target, TreeNode2 leftRank, TreeNode2 rightRank,
                             boolean lastRow) throws Exception
    {
        if (rightRank == null)
            failMissingArgument(parms);

        if (lastRow)
            failDistinct(parms);

        if (getContext().isRestricted())
            failInScope(parms);
    }

    /**
     * Compute the lagged value for the current row.
     *
     * @param window the window context containing the rank and adjusted value.
     * @param value the window source value.
     */

    @Override
    protected Attribute accumulate(AggregateState window, Attribute value) throws Exception
    {
        ExecContext node = (ExecContext) getContext();
        initParameters(node.getArguments());
        if (node.isNewPartition())
            lastValue = null;

        // Ordered windows apply the lag backward and unordered windows apply it forward. Both use
        // the same offset and default.
        if (getContext().hasOrderBy())
            ((NullFunction) window).applyBackward(rememberValue(value.getValue()), offset, defaultValue);
        else
            ((NullFunction) window).applyForward(rememberValue(value.getValue()), offset, defaultValue);

        return window;
    }

    @Override
    public boolean requiresOrder()
    {
        return false;
    }

    @Override
    public boolean allowsFrame()
    {
        return false;
    }
}
