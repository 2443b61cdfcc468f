/*
 * Reads an aggregate's state from the source row at an index, giving a new EmptyAggregateState
 * when the row has no such slot.
 */
package SolraRex;

public class ItemOrEmptySelector extends AggregateBase {

	public ItemOrEmptySelector(ExecContext context, Column column, PlanContext parentContext) {
		super(context, column, parentContext, true);
	}

	@Override
	protected AggregateState getState(Row source, int index, boolean isEcho) {
		return source.size() <= index ? new EmptyAggregateState() : (AggregateState) source.getAt(index);
	}
}
