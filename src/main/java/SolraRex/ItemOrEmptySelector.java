package SolraRex;

public class ItemOrEmptySelector extends CollectingRowProcessor {

	public ItemOrEmptySelector(ResultSetContext context, Column column, QueryContext parentContext) {
		super(context, column, parentContext, true);
	}

	/**
	 * An index at or past the row's size yields an EmptyResultItem rather than reading out of
	 * range.
	 */
	@Override
	protected ResultItem createContainer(Row source, int index, boolean isEcho) {
		return source.size() <= index ? new EmptyResultItem() : (ResultItem) source.getItem(index);
	}
}
