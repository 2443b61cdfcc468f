/*
 * Lists metadata for every column of one table. The request must name a table in its "tablename"
 * input. The columns are looked up through SearchParamsFactory, and each column is written as one
 * output row: first the standard fields, then values read from "other:" properties, then
 * commitRow.
 */
package SolraRex;

/**
 * Retrieves extra information about the columns of a table.
 */
public class ColumnInfoRetriever extends BaseCustomizer implements ColumnListener
{
	/**
	 * @see ColumnListener#getName
	 */
	@Override
	public String getName()
	{
		// This listener reports an empty name.
		return "";
	}

	/**
	 * Writes one output row per column of the requested table.
	 *
	 * @param request The request.
	 * @exception OperationException Thrown anytime an error occurs when executing the operation.
	 */
	@Override
	public void run(
		ConnectorRequest request)
		throws OperationException
	{
		// prepare runs first, before any input is read from the request.
		prepare(request);
		
		String _tablename = request.getInput("tablename");

		// A null or empty table name fails at once with code 393220 in the DATA_SOURCE category,
		// and no lookup is done.
		if (StringUtil.isNullOrEmpty(_tablename))
			throw ConnectorException.create(
					new ErrorBuilder.MessageBuilder()
					.setCategory(ErrorCategory.DATA_SOURCE)
					.setCode(393220)
					.setMessage("A tablename must be specified to retrieve extra column information.")
					.build()
					);

		Column cols[] = SearchParamsFactory.getColumns(request, _tablename);
				
		// A null result is treated as no columns, so no rows are written and no error is raised.
		for (int i = 0; cols != null && i < cols.length; i++)
		{
			request.setOutput("catalogname", cols[i].getCatalogName());
			request.setOutput("schemaname", cols[i].getSchemaName());
			request.setOutput("tablename", cols[i].getTableName());
			request.setOutput("columnname", cols[i].getName());
			request.setOutput("datatypename", cols[i].getDataTypeName());
			// Numbers and booleans are turned into text by joining them to "", e.g. 12 becomes
			// "12" and true becomes "true".
			request.setOutput("datatype", "" + cols[i].getSqlType());
			request.setOutput("length", "" + cols[i].getLength());
			request.setOutput("numericprecision", "" + cols[i].getPrecision());
			request.setOutput("numericscale", "" + cols[i].getScale());
			request.setOutput("isnullable", "" + cols[i].isNullable());
			request.setOutput("description", cols[i].getDescription());
			request.setOutput("ordinal", "" + cols[i].getIndex());
			request.setOutput("isautoincrement", "" + cols[i].isAutoIncrement());
			request.setOutput("isdbgenerated", "" + cols[i].isDbGenerated());
			request.setOutput("isreadonly", "" + cols[i].isReadOnly());
			request.setOutput("iskey", "" + cols[i].isKey());
			request.setOutput("ishidden", "" + cols[i].isHidden());
			// These fields copy the column's "other:" properties as they are returned, with no
			// default value.
			request.setOutput("internalcolumnname", cols[i].getProperty("other:internalcolumnname"));
			request.setOutput("internaltype", cols[i].getProperty("other:internaltype"));
			request.setOutput("customfieldlistname", cols[i].getProperty("other:customfieldlistname"));
			request.setOutput("searchcolumn", cols[i].getProperty("other:searchcolumn"));
			request.setOutput("selecttype", cols[i].getProperty("other:selecttype"));
			request.setOutput("internalid", cols[i].getProperty("other:internalid"));
			request.setOutput("scriptid", cols[i].getProperty("other:scriptid"));
			request.setOutput("criteriatype", cols[i].getProperty("other:criteriatype"));
			request.setOutput("values", cols[i].getProperty("other:values"));
						
			// Set iscustom
			if (!StringUtil.isNullOrEmpty(cols[i].getProperty("other:iscustom")))
				request.setOutput("iscustom", cols[i].getProperty("other:iscustom"));
			
			else
				request.setOutput("iscustom", "false");

			// The criteria column name and max occurrence come from properties in the same way.
			request.setOutput("criteriacolumnname", cols[i].getProperty("other:criteriacolumnname"));
			request.setOutput("maxoccurance", cols[i].getProperty("other:maxoccurance"));
			
			// Set islist
			if (!StringUtil.isNullOrEmpty(cols[i].getProperty("other:islist")))
				request.setOutput("islist", cols[i].getProperty("other:islist"));
			
			else
				request.setOutput("islist", "false");
			
			// childtable is the last field set before the row is committed.
			request.setOutput("childtable", cols[i].getProperty("other:childtable"));
			
			// commitRow ends this column's row, so every setOutput call for the column must come
			// before it.
			request.commitRow();
		}
	}
}
