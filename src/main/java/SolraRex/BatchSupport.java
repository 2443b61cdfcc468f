package SolraRex;

/**
 * Decides whether an insert, update or delete may go out as a batch, and maps per-value null and
 * empty handling into bit flags.
 */
public class BatchSupport
{
	/* This method checks whether the query can be sent as a batch:
	/* 1. Queries with a predicate can only be batched if the filter only compares key columns with an '='.
	/* 2. In advanced batch mode, queries with a complete result don't need meta-data or any restriction to be batched.
	/* 3. In advanced batch mode, a query that fails the check returns false instead of throwing.
	 */
	public static boolean validateBatch(QueryContext ctx, ExecutionContext config, int action) throws Exception
	{
		// Bypass validation and always send things to batch NetSuite.
		boolean allowUpdatesWithoutKey = config.getBooleanSetting(OptionKey.AllowUpdatesWithoutKey, false);
		// The fallback default comes from the AllowUpdatesWithoutKey key, so enabling that key
		// also enables this property unless it is set explicitly.
		boolean allowNonKeyWhereClause = config.getBooleanProperty(
				"AllowNonKeyColumnInWhereClause",
				config.getBooleanSetting(OptionKey.AllowUpdatesWithoutKey, false));
		boolean allowAdvancedBatch = config.getBooleanSetting(OptionKey.AllowAdvancedBatch, false);
		// Either setting skips the key-filter check entirely, even ahead of advanced batch
		// planning.
		if (allowUpdatesWithoutKey || allowNonKeyWhereClause)
		{
			return true;
		}
		
		// Queries with a complete result don't need meta-data or any restriction to be batched.
		if (allowAdvancedBatch && hasCompleteResult(ctx, config, action))
		{
			return true;
		}
		
		// Only UPDATE and DELETE are checked; inserts and a null context or root node pass
		// straight through as batchable.
		try
		{
			if (ctx != null)
			{
				Query node = ctx.getQuery();
				if (node != null)
				{
					if (OperationType.UPDATE == ctx.getOperationType() || OperationType.DELETE == ctx.getOperationType())
					{
						ColumnDef2 table = node.getTable();
						// A null table here throws inside the try, so it is reported like any
						// failed filter check.
						RecordDefinition recordDef = SearchParamsFactory.getTable(config, table.getName());
						checkPrimaryKeyFilter(node.getCondition(), recordDef);
					}
				}
			}
			return true;
		}
		catch (Exception ex)
		{
			// Any exception from the check, not just a filter rejection, ends here: without
			// advanced batch it becomes a BULK error naming the query text, with it the query is
			// simply reported as not batchable.
			if (!allowAdvancedBatch)
			{                   
				throw ErrorFactory.create(ErrorCategory.BULK, "The query cannot be executed: {0} is not supported.",
					new Object[]{(ctx != null) ? ctx.getText() : null});
			}
			else
			{
				return false;
			}
		}
	}
	
	/* This method checks if the query has a resolved complete result.
	 */
	private static boolean hasCompleteResult(QueryContext queryContext, ExecutionContext config, int mode) throws Exception
	{
		// Plans the query with the action code passed as a string; only a plan whose status is
		// Complete counts.
		PlannerRequest plan = new PlannerRequest(config, new QueryScope(queryContext, 1, String.valueOf(mode)));
		QueryPlan result = config.getQueryPlanner() == null ? null : config.getQueryPlanner().analyze(plan);
		return (result instanceof ConversionResult) && (((ConversionResult) result).getStatus() == ConversionStatus.Complete);
	}

	/* This method returns the null handling flags chosen by the user for inserts or updates.
	 */
	public static int getNullHandlingFlags(Configuration config, int mode)
	{
		// Bits: 1 null becomes empty, 2 empty becomes null, 4 null value is skipped, 8 empty value
		// is skipped; NullValueHandling sets bits 1 and 4, EmptyValueHandling bits 2 and 8.
		int flags = 0;
		String emptyValueRule = null;
		String nullValueRule = null;
		// Any mode other than 1 or 2 leaves both rules null and returns 0.
		if (1 == mode) // Insert
		{
			emptyValueRule = config.getNullValueHandling().getInsertName();
			nullValueRule = config.getEmptyValueHandling().getInsertName();
		}
		else if (2 == mode) // Update
		{
			emptyValueRule = config.getNullValueHandling().getUpdateName();
			nullValueRule = config.getEmptyValueHandling().getUpdateName();
		}
		if (!StringUtil.isNullOrEmpty(emptyValueRule))
		{
			if (emptyValueRule.equals("IGNOREININSERT"))
			{
				flags |= 4;
			}
			else if (emptyValueRule.equals("INSERTASEMPTY"))
			{
				flags |= 1;
			}
		}
		if (!StringUtil.isNullOrEmpty(nullValueRule))
		{
			if (nullValueRule.equals("IGNOREININSERT"))
			{
				flags |= 8;
			}
			else if (nullValueRule.equals("INSERTASNULL"))
			{
				flags |= 2;
			}
		}
		// Insert and update rule names differ, so both sets of checks run for either mode; a rule
		// only ever matches one of them.
		if (!StringUtil.isNullOrEmpty(emptyValueRule))
		{
			if (emptyValueRule.equals("IGNOREINUPDATE"))
			{
				flags |= 4;
			}
			else if (emptyValueRule.equals("UPDATETOEMPTY"))
			{
				flags |= 1;
			}
		}
		if (!StringUtil.isNullOrEmpty(nullValueRule))
		{
			if (nullValueRule.equals("IGNOREINUPDATE"))
			{
				flags |= 8;
			}
			else if (nullValueRule.equals("UPDATETONULL"))
			{
				flags |= 2;
			}
		}
		return flags;
	}

	/* This method performs the necessary NULL handling as determined by the user.  
	 */
	public static Object applyNullHandling(Object value, int flags)
	{
		// For null input, bit 4 wins over bit 1; with neither, null becomes the SQL NULL marker.
		if (value == null)
		{
			if ((flags & 4) > 0)
			{
				return null;
			}
			value = SqlLiteral.nullValue();
			if ((flags & 1) > 0)
			{
				value = "";
			}
		}
		else if ("".equals(value))
		{
			if ((flags & 8) > 0)
			{
				return null;
			}
			if ((flags & 2) > 0)
			{
				value = null;
			}
		}
		return value;
	}

	/* This support method verifies that any predicate on the update or delete operation must be only
	/* on primary keys compared with an '='.
	 */
	private static void checkPrimaryKeyFilter(LiteralNode node, RecordDefinition recordDef) throws Exception
	{
		// Walks the filter tree: every leaf must be key column = literal, and every inner node
		// must be an And.
		if (node instanceof ComparisonCondition)
		{
			boolean primaryKey = false;
			boolean equalsCheck = false;
			boolean hasValue = false;
			String colName = "";
			ComparisonCondition comparison = (ComparisonCondition) node;
			if (comparison.getOperator() == ComparisonOperator.EQUAL)
			{
				equalsCheck = true;
			}
			
			// The column may sit on either side; column-to-column comparisons leave hasValue false
			// and are rejected.
			if (comparison.getLeft() instanceof ColumnRef2)
			{
				colName = ((ColumnRef2) comparison.getLeft()).getName();
				if (comparison.getRight() instanceof SqlValue)
				{
					hasValue = true;
				}
			}
			else if (comparison.getRight() instanceof ColumnRef2)
			{
				colName = ((ColumnRef2) comparison.getRight()).getName();
				if (comparison.getLeft() instanceof SqlValue)
				{
					hasValue = true;
				}
			}
			// A column counts as a key if it is the primary key or has the IS_KEY property set
			// true; a null record definition rejects every comparison.
			if (recordDef != null && recordDef.hasColumn(colName))
			{
				if (recordDef.getColumn(colName).isKey())
				{
					primaryKey = true;
				}
				else if (StringUtil.toBoolean(recordDef.getColumn(colName).getProperty("IsKey"),false))
				{
					primaryKey = true;
				}
			}
			if (!primaryKey || !equalsCheck || !hasValue)
			{
				throw ErrorFactory.create(ErrorCategory.BULK,
					"Unable to execute the batch query. The filter must only compare primary keys with an '='. The column [{0}] is either not a primary key or not compared with an '='.", new Object[]{colName});
			}
		}
		else if (node instanceof ListNode)
		{
			ListNode condition = (ListNode) node;
			if (condition.getOperator() == BooleanOperator.And)
			{
				// Children that are not LiteralNode are skipped without checking.
				if (condition.getLeft() instanceof LiteralNode)
				{
					checkPrimaryKeyFilter((LiteralNode) condition.getLeft(), recordDef);
				}
				if (condition.getRight() instanceof LiteralNode)
				{
					checkPrimaryKeyFilter((LiteralNode) condition.getRight(), recordDef);
				}
			}
			else
			{
				// Any other boolean operator, such as Or, is rejected with an empty column name.
				throw ErrorFactory.create(ErrorCategory.BULK,
					"Unable to execute the batch query. The filter must only compare primary keys with an '='. The column [{0}] is either not a primary key or not compared with an '='.", new Object[]{""});
			}
		}
		else
		{
			throw ErrorFactory.create(ErrorCategory.BULK,
				"Unable to execute the batch query. The filter must only compare primary keys with an '='. The column [{0}] is either not a primary key or not compared with an '='.", new Object[]{""});
		}
	}
	
}
