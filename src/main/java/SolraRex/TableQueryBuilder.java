package SolraRex;

/**
 * SQL generator that emits column references in the column list and ORDER BY as formatted names.
 */
public class TableQueryBuilder extends SqlGenerator
{
	/**
	 * @see SqlGenerator#transform
	 */
	@Override
	protected Expression transform(Expression expression)
		throws Exception
	{
		// Only the column list and ORDER BY are rewritten; columns elsewhere keep the base
		// handling.
		if (expression instanceof ColumnRef2 && (m_section == SqlSection.COLUMNS || m_section == SqlSection.ORDERBY))
		{
			ColumnRef2 col = (ColumnRef2)expression;
			// The original column is passed along with the formatted name.
			return new ValueNode(SqlText.quoteName(col.getName()), false, col);
		}
		
		else
			return super.transform(expression);
	}
}
