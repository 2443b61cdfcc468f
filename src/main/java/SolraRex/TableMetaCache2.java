/*
 * Caches column metadata under lowercase keys of the form table.column, extended with @schema and
 * then @catalog when those are present. findMetadata builds the key from the column's table and,
 * on a miss, fetches every column of that table from the metadata service, caches each one, and
 * returns the one whose key matches.
 */
package SolraRex;

import java.util.Hashtable;

public class TableMetaCache2
{
	private Hashtable<String, Column> cache;
	private ExecutionContext metaDataService;
	private LogSink logger;

	public TableMetaCache2(ExecutionContext metaService, LogSink loggerSink)
	{
		cache = new Hashtable<String, Column>();
		this.metaDataService = metaService;
		this.logger = loggerSink;
	}

	/**
	 * For example, table Customer, column Id, schema dbo and no catalog gives "customer.id@dbo"; a
	 * catalog is only appended when a schema is also present.
	 */
	private String buildLookupKey(KeyRange columnInfo)
	{
		ColumnDef2 table = columnInfo.getTable();
		StringBuilder key = new StringBuilder(table.getName()).append(".").append(columnInfo.getColumnName());
		String schemaName = table.getSchema();
		if (StringUtil.isNullOrEmpty(schemaName))
			return key.toString().toLowerCase();

		key.append("@").append(schemaName);
		String catalogName = table.getCatalog();
		if (StringUtil.isNullOrEmpty(catalogName))
			return key.toString().toLowerCase();

		key.append("@").append(catalogName);
		return key.toString().toLowerCase();
	}

	/**
	 * Whether to append is decided by the schema and catalog passed in, but the values appended
	 * are the column's own, so the keys only match lookup keys when the two agree.
	 */
	private String buildColumnKey(Column info, String catalog,  String schema)
	{
		StringBuilder key = new StringBuilder(info.getTableName()).append(".").append(info.getName());
		if (StringUtil.isNullOrEmpty(schema))
			return key.toString().toLowerCase();
		key.append("@").append(info.getSchemaName());
		if (StringUtil.isNullOrEmpty(catalog))
			return key.toString().toLowerCase();
		key.append("@").append(info.getCatalogName());
		return key.toString().toLowerCase();
	}


	public Column findMetadata(KeyRange columnDesc) throws Exception
	{
		Column colMetadata = null;
		ColumnDef2 table = columnDesc.getTable();
		if (table == null)
			return null;

		String colKey = this.buildLookupKey(columnDesc);
		if (cache.containsKey(colKey))
		{
			colMetadata = cache.get(colKey);
		}
		else
		{
			this.logger.log("Querying meta-data of table '" + table.getName() + "'", LogLevel.INFO);
			// One call loads the whole table, so later lookups of other columns in the same table
			// are served from the cache.
			Column[] tableMeta = this.metaDataService.getColumns(table.getCatalog(), table.getSchema(), table.getName());
			boolean matchFound = false;
			for (Column mata : tableMeta)
			{
				String metaKey = this.buildColumnKey(mata, table.getCatalog(), table.getSchema());
				cache.put(metaKey, mata);
				if (StringUtil.equalsExact(metaKey,colKey))
				{
					// If we end up with two columns with the same name, return null.
					if (matchFound)
						return null;
					matchFound = true;
					colMetadata = mata;
				}
			}
		}
		return colMetadata;
	}
}
