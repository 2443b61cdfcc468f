package SolraRex;

import java.util.List;

/**
 * A key filter that builds search plans from key criteria.
 */
class SearchResolver extends AbstractKeyFilter
{
	/**
	 * Constructor.
	 * 
	 * @param f The factory.
	 * @param col The column.
	 * @param md The metadata.
	 * @param ctx The query context.
	 * @param prefer Passed to the base filter.
	 * @param desc Passed to the base filter.
	 */
	SearchResolver
	(SearchContext f, ColumnDef2 col, ColumnSet md, CriteriaContext ctx, boolean prefer, boolean desc)
	{
		super(f, col, md, ctx, prefer, desc);
	}
	
	/**
	 * @see AbstractKeyFilter#accepts
	 */
	@Override
	protected boolean accepts(Criterion type, boolean container)
	{
		// Accepts every criterion type, so buildPlan sees all of them.
		return true;
	}
	
	/**
	 * Builds a query plan based on the value
	 * that is passed and any state that has been accumulated so far.
	 */
	@Override	
	protected CriteriaSet buildPlan(Criterion start, Criterion end, boolean includeAll, boolean invert)
		throws Exception
	{
		LogSink log = metadata.getLogSink();
		List extras = null;

		// Find any fixed key values.
		if (supportsAll)
		{
			// First check the start key value and if it is a single get it.
			extras = start.getKeyRanges(log, false);
			
			// Keys are taken only when exactly one key range set is found; key groups are set only
			// after that.
			if (extras != null && extras.size() == 1)
			{
				setKeys((KeyRange[])extras.get(0));
				
				// Get the exact in match list and set it.
				List groups = end.getKeyRanges(log, false);
				
				if (groups != null && !groups.isEmpty())
					setKeyGroups(groups);
			}
		}

		// Find any fixed clauses
		Object criteria = metadata.find(context.getName());
		
		// Without a searchable target, null is returned and the collected keys are kept.
		if (criteria instanceof SearchTarget && ((SearchTarget)criteria).isSearchable())
		{
			// First get the start clause, then the end clauses.
			extras = start.getExpressions(log, false);
			
			if (extras != null && extras.size() == 1)
			{
				List ends = end.getExpressions(log, false);
				
				if (ends != null && !ends.isEmpty())
				{
					// Build the query.
					CriteriaSet plan = context.createPlan(target, (SearchTarget)criteria, (Expression[])extras.get(0), getKeys(), ends, getKeyGroups(), invert, getCached(), factory);
					
					if (plan != null)
						return plan;
				}
			}
			
			// When a plan cannot be built, the cached keys and groups are cleared so they are not
			// reused by a later plan.
			invalidate();
			setKeys((KeyRange[])null);
			setKeyGroups((List)null);
		}
		
		return null;
	}
}
