/*
 * Runs a SELECT as a remote transaction search and writes each returned record to the request as
 * an output row. run registers record metadata with a SearchQueryConverter, maps the table's
 * columns by the field names the response uses, and sets paging parameters. It then either fetches
 * a page named by a rows@next token or builds a search XML document and executes it. Results
 * arrive through onRow into the shared rows collection, which is cleared before each execution and
 * read afterwards, either as one count row or as one committed row per result.
 */
package SolraRex;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * The web service connector's SEARCH operation command implementation
 */
public class NetSuiteSearch extends BaseCustomizer implements ConnectorOperation, ColumnListener
{	
	//Holds columns for a given query or subquery.
    private Hashtable<String,Hashtable<String,Column>> columnsByQuery = new Hashtable<String,Hashtable<String,Column>>();
    
    /**
     * Set only on a fresh search, not on a rows@next page fetch. The values emitted for these
     * columns are cut to 10 characters.
     */
    private List<Column> searchColumns = new ArrayList<Column>();

    //Holds reference to table being queried.
    private String tableName = "";
    
    /**
     * Version substituted into the message and record namespace URNs.
     */
    private String apiVersion = "";

    /**
     * Comes from the search options. CountOnly emits only a total, InlineCount adds the total to
     * every row, and any other value emits plain rows.
     */
    private String countMode = "";
    
    @Override
    public String getName()
    {
        return "";
    }
    
	/**
	 * Executes the SEARCH operation
	 * @param {ConnectorRequest} request The current request to the connector.
	 */
    @Override
    public void run (ConnectorRequest request) throws OperationException
    {
    	// Runs before connection or query is read.
    	this.prepare(request);
        
        //Determine the API version to use
        this.apiVersion = this.getVersionString(this.connection);
        
        SearchQueryConverter searchOptions = new SearchQueryConverter();
        
        searchOptions.loadConfiguration(this.connection);

        // Only SELECT statements are accepted; anything else fails with the statement text in the
        // message.
        if (this.query.getOperationType() != OperationType.SELECT)
        	throw ErrorFactory.createMessageException(393220, "Unsupported request: {0}.", ErrorCategory.SQL, new Object[] { this.query.getText() });

        //Add conditions to search
        searchOptions.registerRecordMetadata(this.query.getQuery().getTable().getName(), SearchParamsFactory.getRecordMetadata((Configuration)request.getAttribute("connection"), null, null, this.query.getQuery().getTable().getName(), true, true));
        searchOptions.registerRecordDefinition(this.query.getQuery().getTable().getName(), SearchParamsFactory.getRecordDefinition(request, this.query.getQuery().getTable().getName()));
        
        //Set table information
        this.tableName = this.query.getQuery().getTable().getName();
              
        //Check if the query should use ListAndRetrieve
        boolean aggregateListRetrieve = false;
        // ListAndRetrieve is turned on only when AggregateColumnMode equals that value, ignoring
        // case.
        if (!StringUtil.isNullOrEmpty(this.connection.getProperty("AggregateColumnMode")))
        {
        	if (this.connection.getProperty("AggregateColumnMode").equalsIgnoreCase("ListAndRetrieve"))
        		aggregateListRetrieve = true;
        }       
    
        //Get columns to build request
        Hashtable<String,Column> columnsTable = new Hashtable<String,Column>();
        this.params.set("connectionobject", this.connection.getHandle());
        this.params.set("query:table", this.tableName);
        Column[] columns = SearchParamsFactory.getColumns(request, this.tableName);
        
        //Save the base column state
        this.mapColumnsByName(columns, columnsTable);
        this.columnsByQuery.put(this.tableName, columnsTable);
        
        this.params.set("limit", "" + ((SelectQuery) this.query.getQuery()).getLimit()); 
        
        // Page size comes from the Pagesize property and defaults to 100. CountOnly then overrides
        // it to 10.
        if (!StringUtil.isNullOrEmpty(this.connection.getProperty("Pagesize")))
        	this.params.set("pagesize", this.connection.getProperty("Pagesize"));
        else 
        	this.params.set("pagesize", "100");
        this.countMode = searchOptions.getCountMode();

        if(this.countMode.equals("CountOnly")){
            this.params.set("pagesize", "10"); 
        }
        
        // A rows@next input of the form searchId|pageIndex, as emitted on earlier rows, fetches
        // that page instead of building a new search. A value without both parts is rejected, and
        // parts after the second are ignored. For example, "abc|2" calls searchPage("abc", "2").
        if (!StringUtil.isNullOrEmpty(request.getInput("rows@next")))
        {
        	String rowsNextValue = request.getInput("rows@next");
            String[] rowsNextParts = StringUtil.split(rowsNextValue, '|');
            if (rowsNextParts == null || rowsNextParts.length < 2)
            	throw ErrorFactory.createMessageException(393220, "Unsupported request: {0}.", ErrorCategory.SQL, new Object[] { rowsNextValue });
            this.searchPage(rowsNextParts[0], rowsNextParts[1]);
        }
        else
        {	
        	//Ignore ListAndRetrieve on Count queries.
        	if (aggregateListRetrieve && !this.countMode.equals("CountOnly"))
        		this.params.set("bodyfieldsonly", "false");
                    
        	String urn = "";
        	SearchRequest searchRequest = new SearchRequest();
        	urn = String.format("urn:sales_%1$s.transactions.webservices.netsuite.com", this.apiVersion);
        	
        	String customValues = "";
        	// Without a SearchName input the view searches every transaction type.
        	String customSearchName = StringUtil.valueOrDefault(request.getInput("SearchName"), "TransactionSearchAdvanced");
        	if(!StringUtil.isNullOrEmpty(customSearchName))
        		searchOptions.setDefaultSearchName(customSearchName);
        	searchOptions.buildSearchParts(this.query.getQuery());
        	//get xml of search conditions
            String conditions = searchOptions.getCriteriaXml() + searchOptions.getColumns();
            // Taken from the full column list, so every SQL type 91 column is trimmed on output,
            // whichever columns the query selects.
            this.searchColumns = this.filterInlineColumns(columns);
            String savedSearchId = "";
            if(!StringUtil.isNullOrEmpty(request.getInput("savedsearchid")))
            {
            	// The saved search id is XML-escaped and becomes a platformSearch:savedSearchId
            	// attribute on searchRecord.
            	savedSearchId = " platformSearch:savedSearchId=\"" + StringUtil.escapeXml(request.getInput("savedsearchid")) + "\"";
            }

            String searchTypeName = StringUtil.isNullOrEmpty(customSearchName) ? customSearchName : StringUtil.escapeXml(customSearchName);
            // The template fills %1$s with the API version, %2$s with the record URN bound to the
            // platformSearch prefix, and %3$s with the search type used as xsi:type. %4$s takes
            // the optional saved search attribute, and %5$s and %6$s take the criteria plus
            // columns and then customValues, which is empty.
            String xml = String.format("<search xmlns=\"urn:messages_%1$s.platform.webservices.netsuite.com\">\r\n  <searchRecord xmlns:platformSearch=\"%2$s\" xsi:type=\"platformSearch:%3$s\"%4$s>\r\n%5$s%6$s  </searchRecord>\r\n</search>", new Object[] { this.apiVersion, urn, searchTypeName, savedSearchId, conditions, customValues });
            this.params.set("query", xml);
            // rows is cleared before executing, with this passed as the listener, so onRow
            // collects only this search's results.
            this.rows.clear();
            this.execute(searchRequest, request, this.params, this);
        }

        // CountOnly produces exactly one output row: totalrecords from the first result, or 0 when
        // nothing came back.
        if (this.countMode.equals("CountOnly")){
            if (this.rows.size() > 0) {
                request.setOutput("count", this.rows.elementAt(0).get("totalrecords"));
            } else {
            	request.setOutput("count", "0");
            }
            request.commitRow();
         }else {
         	emitRecords();
         }
    }

	/**
	 * Sends the params already filled in run, plus searchid and pageindex, with the request
	 * context, after clearing earlier results.
	 */
	private void searchPage(String searchId, String pageIndex) throws OperationException
	{
		this.params.set("searchid", searchId);
		this.params.set("pageindex", pageIndex);
		this.rows.clear();
		this.execute(new PageRequest(), this.context, this.params, this);
	}
    
    /*** Emits the response rows returned by the source system.
     ***/
    private void emitRecords() throws OperationException
    {
        // Each result becomes one committed row at depth 0, so fillColumnValues reads value index
        // 1 of each mapped field.
        for (int i = 0; i < this.rows.size(); i++)
        {
            this.fillRecordValues(this.rows.elementAt(i), 0);
            this.context.commitRow();
        }
    }


    /**
     * Copies values from a search response into the response payload.
     * @param {SearchResult} row The source search response, representing a data record.
     * @param {number} depth
     */
    private void fillRecordValues(SearchResult row, int depth) throws OperationException
    {
        // Names that occur exactly once are copied with every _searchvalue removed, and repeated
        // names are skipped here. For example, status_searchvalue becomes status.
        String[] keys = row.findNames("*");
        for (int i = 0; i < keys.length; i++)
        {
            String key = keys[i];
            if (row.count(key) == 1)
            {
                String value = row.get(key);
                if (key.contains("_searchvalue")) key = key.replaceAll("_searchvalue", "");
                this.context.setOutput(key, value);
            }
        }

        // searchRow_ fields lose their 10-character prefix. A type value such as "t:JournalEntry"
        // becomes "_journalEntry" by lowercasing the first character after the colon, and is then
        // shortened to "_journal". _customTransaction becomes _custom in the same way.
        keys = row.findNames("searchRow_*");
        for (int i = 0; i < keys.length; i++)
        {
            String key = keys[i];
            key = key.substring(10);
            String value = row.get(keys[i]);
            if (key.equals("type") && value.indexOf(':') > -1)
            {
                int colonIndex = value.indexOf(':');
                value = "_" + StringUtil.lowerCase(value.substring(colonIndex + 1, colonIndex + 2)) + value.substring(value.indexOf(':') + 2);

                if (value.equals("_customTransaction")) value = "_custom";
                else if (value.equals("_journalEntry")) value = "_journal";
            }
            this.context.setOutput(key, value);
        }

        // Written after the loops above, so these ids replace any same-named output, but only when
        // non-empty. fillColumnValues, which runs next, can overwrite them again.
        if (!StringUtil.isNullOrEmpty(row.get("internalid_searchvalue_internalid")))
            this.context.setOutput("internalid", row.get("internalid_searchvalue_internalid"));
        if (!StringUtil.isNullOrEmpty(row.get("externalid_searchvalue_internalid")))
            this.context.setOutput("externalid", row.get("externalid_searchvalue_internalid"));

        //fill simple column values
        this.fillColumnValues(row, this.tableName, depth);

        //keep only the first 10 characters of date column values
        for (Column col : this.searchColumns)
        {
            // Runs after fillColumnValues, so it trims the value already emitted for each such
            // column to its first 10 characters. Empty or absent values are left alone.
            String colValue = this.context.getRow().get(col.getName());
            if (!StringUtil.isNullOrEmpty(colValue)) 
            	this.context.setOutput(col.getName(), colValue.substring(0,10));
        }
        // InlineCount attaches the search's totalrecords to every row.
        if(this.countMode.equals("InlineCount")){
            this.context.setOutput("count", row.get("totalrecords"));
        }

        // The paging token is emitted only when both searchid and pageindex are non-empty. Passing
        // it back as rows@next fetches that page.
        if (!StringUtil.isNullOrEmpty(row.get("searchid")) && !StringUtil.isNullOrEmpty(row.get("pageindex")))
            this.context.setOutput("rows@next", row.get("searchid") + "|" + row.get("pageindex"));
    }


    /**
     * Copies the column values mapped for the specified table into the response record.
     * @param {SearchResult} row The search result.
     * @param {string} tablePath The table whose columns are copied.
     * @param {number} depth The value index offset to read from the row.
     */
    private void fillColumnValues(SearchResult row, String tablePath, int depth) throws OperationException
    {
        //Get columns for the current query
        Hashtable<String,Column> colSet = this.columnsByQuery.get(tablePath);
        Enumeration keys;
        // Iterates the map from field name to column built by mapColumnsByName. A column is
        // written only when the row holds at least depth + 1 values under its key, and it reads
        // index depth + 1, so depth 0 reads index 1. SQL type 91 values are cut to 10 characters.
        for (keys = colSet.keys(); keys.hasMoreElements();)
        {
            String key = (String)keys.nextElement();
            Column col = colSet.get(key);
            if (row.count(key) >= depth + 1)
            {
                String value = row.getAt(key, depth + 1);
                if (col.getSqlType() == 91 && !StringUtil.isNullOrEmpty(value))
                	value = value.substring(0, 10);
                this.context.setOutput(col.getName(), value);
            }
        }
    }
    
    /**
     * Maps the columns by their internal or search column names.
     * @param {Column[]} columns The columns to map by name.
     * @param {Hashtable} table The table to populate.
     */
    private void mapColumnsByName(Column[] columns, Hashtable<String,Column> table)
    {
        // Each column gets at most one key, and a later column with the same key replaces the
        // earlier one. The preferred key is the lowercased internal name with commas and dots
        // turned to underscores, used when it is non-empty and differs from the lowercased column
        // name; for example, "Entity.InternalId" on column "Customer" gives "entity_internalid".
        // Otherwise a differing search column name is keyed as name_searchvalue, with _internalid
        // appended when that is the suffix. Columns whose only suffix is something else get no
        // key.
        for (int i = 0; i < columns.length; i++)
        {
            Column c = columns[i];
            String columnName = StringUtil.valueOrDefault(c.getProperty("other:internalcolumnname"), "");
            String rowType = "";
            
            if (columnName == null)
            	columnName = "";
            
            rowType = columnName.toLowerCase();
            columnName = StringUtil.valueOrDefault(c.getProperty("other:searchcolumn"), "");
            
            //Add lookup for internal ID column
            String searchRowType = rowType.replace(',', '_').replace('.','_');
            String substr = searchRowType;
            String suffix = "";

            if (searchRowType.indexOf('_') > 0 && searchRowType.indexOf('_') < searchRowType.length() - 1)
                suffix = searchRowType.substring(searchRowType.indexOf('_') + 1);

            if (!searchRowType.equals("") && !searchRowType.equals(c.getName().toLowerCase()))
            {
            	table.put(searchRowType, c);
            }
            else if (!StringUtil.isNullOrEmpty(columnName) && !substr.equalsIgnoreCase(columnName))
            {
                if (suffix.equalsIgnoreCase("internalid") || suffix.equals(""))
                	table.put(columnName + "_searchvalue" + (suffix.equals("") ? "" : "_" + suffix), c);
            }
        }
    }

    /**
     * Keeps only SQL type 91 columns, in their original order.
     */
    private List<Column> filterInlineColumns(Column[] columns){
        List<Column> inline = new ArrayList<Column>();
        for (Column col : columns) {
            if(col.getSqlType() == 91){
                inline.add(col);
            }
        }
        return inline;
    }

    /**
 	 * Row callback.
 	 * @param {SearchResult} row The row object.
 	 */
    @Override
    public void onRow(SearchResult row) throws OperationException 
    {
        // Receives each result from the execute call that was given this listener. Results
        // accumulate until run or searchPage clears the collection.
        this.rows.add(row);
    }
}
