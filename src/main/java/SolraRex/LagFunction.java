package SolraRex;

import java.util.List;

/**
 * Window function LAG(expression, [offset], [default])
 */

public class LagFunction extends WindowFunction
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

    public LagFunction(FunctionSpec function, Column result, QueryContext context)
    {
        super(function, result, context);
        // Throws if the options map exists but has no ignore_nulls entry, because the null Boolean
        // is unboxed.
        ignoreNulls = (((WindowDefinition) function).getOptions() != null) && ((Boolean)((WindowDefinition) function).getOptions().get("ignore_nulls"));
    }

    private void initParameters(List<Attribute> parms) throws Exception
    {
        if (initialized)
            return;

        // The offset defaults to 1 when it is not given. Zero is allowed and negative values are
        // rejected.
        offset = (parms == null ) || (parms.size() < 1)
                 ? 1
                 : getQueryContext().getNumberConverter(true).toInt(parms.get(0).getValue(), 1);

        if (offset < 0)
            throw ConnectorException.create(new ErrorBuilder(393217, "Offset parameter for LAG function cannot be a negative value."));

        defaultValue = (parms == null) || (parms.size() < 2)
                       ? null
                       : getQueryContext().getContext(true).convert(
                             getQueryContext().getContext(true).evaluate(parms.get(1).getValue()), getResultColumn(), getArgumentValue(getResultColumn(), true));

        // With ORDER BY, initialized stays false, so the parameters are evaluated again on every
        // call.
        initialized = !getNode().hasOrderBy();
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
    protected ValueFunction getArgument(Row row, int pos, boolean full)
    {
        // Positions beyond the end of the row yield a null function rather than an index error.
        if (row.size() <= pos)
            return new NullFunction(null);

        return (ValueFunction) row.getAt(pos);
    }

    /**
     * Finish a window step: parameters are set up when there is no right rank,
     * the window is reset on the last row and ordered searches are finished.
     *
     * @param target leaf node ranking structure.
     * @param leftRank nearest left rank reference.
     * @param rightRank nearest right rank reference.
     * @param lastRow last row in partition indicator.
     */

    @Override
    public void finishWindow(String parms, TreeNode2 target, TreeNode2 leftRank, TreeNode2 rightRank,
                             boolean lastRow) throws Exception
    {
        if (rightRank == null)
            beginPartition(parms);

        if (lastRow)
            resetWindow(parms);

        if (getNode().isOrdered())
            finishSearch(parms);
    }

    /**
     * Compute the lagged value for the current row.
     *
     * @param window the window context containing the rank and adjusted value.
     * @param value the window source value.
     */

    @Override
    protected Attribute evaluate(ValueFunction window, Attribute value) throws Exception
    {
        WindowDefinition node = (WindowDefinition) getNode();
        initParameters(node.getArguments());
        if (node.isNewPartition())
            lastValue = null;

        // Ordered windows apply the lag backward and unordered windows apply it forward. Both use
        // the same offset and default.
        if (getNode().hasOrderBy())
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
