/*
 * Collects row values into an EmptyAggregateState, but only when the first non-empty value has a
 * string, integer, long or identifier type. The two flags live on the aggregator, not on the
 * state, so that one decision holds for every state it accumulates into. finish completes a
 * non-empty state with the aggregator's size and column.
 */
package SolraRex;

public class RowAggregator extends AggregateBase
{
    private boolean matchesAggregate = false;
    /**
     * Stays true through leading empty values, so empty values never fix the decision.
     */
    private boolean firstRow = true;

    public RowAggregator(ExecContext executionContext, Column column, PlanContext queryContext)
    {
        super(executionContext, column, queryContext);
    }

    @Override
    protected AggregateState getState(Row aggregateRow, int i, boolean flag)
    {
        // Creates a fresh state when the row has no slot at the index yet; the new state is not
        // stored in the row here.
        return (aggregateRow.size() <= i) ? new EmptyAggregateState() : (AggregateState) aggregateRow.getAt(i);
    }

    @Override
    protected Attribute accumulate(AggregateState state, Attribute attribute) throws Exception
    {

        if (firstRow && !attribute.isEmpty())
        {
            // The type of the first non-empty value decides whether values are collected.
            int type = attribute.getType();
            matchesAggregate = (type == RowCodec.ValueType.STRING.getCode() || type == RowCodec.ValueType.INTEGER.getCode() || type == RowCodec.ValueType.LONG.getCode() || RowCodec.ValueType.isIdentifierType(type));
            firstRow = false;
        }

        if(matchesAggregate)
        {
            state.add(attribute);
        }
        return state;
    }

    @Override
    protected Attribute finish(AggregateState state) throws Exception
    {
        // A null or empty state is returned unchanged, without completion.
        if(state != null && !state.isEmpty())
        {
            ((EmptyAggregateState)state).complete(getSize(), getColumn());
            return state;
        }
        return state;
    }
}
