/*
 * Runs a SELECT on consolidated exchange rates by turning the query's criteria into a platformCore
 * consolidatedExchangeRateFilter XML fragment and sending one ExchangeRateRequest for each target
 * period. run first calls prepare, then builds the criteria with SearchQueryConverter. When the
 * criteria is empty or names a period, it also runs an AccountingPeriodSearchAdvanced search to
 * collect period internal ids. Both searches hand their rows to onRow, which adds them to the
 * shared rows list, and rows is cleared before each execute. writeResults copies the rows gathered
 * for each period into the context output.
 */
package SolraRex;

import java.util.ArrayList;

public class ConsolidatedExchangeRateFilter extends BaseCustomizer implements ConnectorOperation, ColumnListener
{
    public ConsolidatedExchangeRateFilter()
    {
    }

    @Override
    public String getName()
    {
        return "";
    }

    /**
     * The view is one of the SuiteQL schema, whose parameters carry no web services URL: the SOAP
     * calls go to the host of the SuiteQL URL (as NetSuiteSchemaLoader's do), and need no SOAP
     * schema types.
     */
    @Override
    protected void applySearchDefaults(ConnectorRequest request)
    {
        // The SuiteQL URL must contain "/services/"; only the part before it is kept as
        // webservicesurl.
        String suiteQlUrl = NetSuiteUtils.buildSuiteQlUrl(this.connection, 0, 0);
        this.params.set("webservicesurl", suiteQlUrl.substring(0, suiteQlUrl.indexOf("/services/")));
    }

    @Override
    public void run(ConnectorRequest rq) throws OperationException
    {
    	// store the context...
    	this.prepare(rq);

        // build the consolidatedExchangeRate filter xml
        StringBuilder filterBuffer = new StringBuilder();

        SearchQueryConverter filters = new SearchQueryConverter();          
        filters.loadConfiguration(this.connection);

		// Only SELECT is accepted; any other operation type raises error 393220 with the query
		// text. Metadata and definition are registered under the table name before
		// buildPeriodFilter reads the SELECT.
		if (query.getOperationType() == OperationType.SELECT)
		{
			filters.registerRecordMetadata(query.getQuery().getTable().getName(),SearchParamsFactory.getRecordMetadata((Configuration)rq.getAttribute("connection"),null, null,query.getQuery().getTable().getName(),true,true));
			filters.registerRecordDefinition(query.getQuery().getTable().getName(),SearchParamsFactory.getRecordDefinition(rq,query.getQuery().getTable().getName()));
			filters.buildPeriodFilter((SelectQuery)query.getQuery());
		}
		else
			throw ErrorFactory.createMessageException(393220,"Unsupported request: {0}.",ErrorCategory.SQL,new Object[]{query.getText()});		

		String searchXml = filters.getCriteriaXml();

        filterBuffer.append("        <platformCore:consolidatedExchangeRateFilter>\r\n");

		// startYear stays 0, meaning no lower bound on fiscal years, when the startyear input is
		// absent; toInt is also given 0 as its fallback.
		int startYear = 0;
		
		if ( !StringUtil.isNullOrEmpty(rq.getInput("startyear")) )
			startYear = StringUtil.toInt(rq.getInput("startyear"),startYear);

        ArrayList<String> targetInternalIds = new ArrayList();
        boolean periodFilter = true;

        // Criteria starting with "periodname" is a period-name match, and the name is the text
        // after the first 11 characters, e.g. "periodname=P1" gives "P1". The criteria must be at
        // least 10 characters long to reach this test.
        if (StringUtil.isNullOrEmpty(searchXml) || searchXml.substring(0,10).equals("periodname"))
        {
            String ver = getVersionString(this.connection);
            // search all accounting periods
            String searchQuery = String.format(
            "<search xmlns=\"urn:messages_%1$s.platform.webservices.netsuite.com\">\r\n" 
			+ "  <searchRecord xmlns:platformSearch=\"urn:accounting_%2$s.lists.webservices.netsuite.com\" xsi:type=\"platformSearch:%3$s\">\r\n"
    		+ "  </searchRecord>\r\n"
			+ "</search>",
			ver,
			ver,
			"AccountingPeriodSearchAdvanced");

            this.params.set("query", searchQuery);
            // Rows are cleared first so that rows left from an earlier search don't mix with the
            // period rows.
            this.rows.clear();
            this.execute(new SearchRequest(),this.context, this.params, this);
                
            if (!StringUtil.isNullOrEmpty(searchXml))
            {
                // take the period named in the criteria
                for(int idx=0; idx < rows.size(); idx++)
                {
                    SearchResult row = this.rows.elementAt(idx);
                    // Only the first period whose name matches, ignoring case, is taken.
                    if (StringUtil.equalsIgnoreCase(row.get("periodname"), searchXml.substring(11)))
                    {
                        targetInternalIds.add(row.get("searchrow_internalid"));
                        break;
                    }
                }
            }
            else
            {
                // take the fiscal years from the start year on
                for(int idx=0; idx < rows.size(); idx++)
                {
                    SearchResult row = this.rows.elementAt(idx);
                    String periodName = row.get("periodname");
                    // Only names starting with "FY" count, and the year is read after the first
                    // space, e.g. "FY 2021" gives 2021. It is kept when startYear is 0 or not
                    // above it. A year that can't be read becomes 0 and is dropped unless
                    // startYear is 0.
                    if ( periodName.substring(0,2).equals("FY") )
                    {
                        boolean b = (startYear==0);
                        if ( !b )
                            b = startYear <= StringUtil.toInt(periodName.substring(periodName.indexOf(' ')+1),0);

                        if (b)
                            targetInternalIds.add(row.get("searchrow_internalid"));
                    }
                }
            } 
        }
		else
		{
            // When the criteria is not a period name, one request is sent with the criteria and
            // no period element.
            filterBuffer.append(searchXml);
            periodFilter = false;
            // A single null id makes the loop below run once; with periodFilter false the template
            // has no %1$s, so format ignores the argument.
            targetInternalIds.add(null);
		}
		
        // The period element keeps %1$s as a format placeholder, which is filled for each internal
        // id below.
        filterBuffer.append((periodFilter ? "        <platformCore:period internalId=\"%1$s\" />\r\n" : "")
       		                                            + "       </platformCore:consolidatedExchangeRateFilter>");
		
        String filterXmlTemplate = filterBuffer.toString();

        // If no period matched, the list is empty and no exchange-rate request is sent. Each id
        // gets its own request, and its rows are written before the next clear.
        for(String internalId: targetInternalIds)
        {
            String consolidatedExchangeRateFilter = String.format(filterXmlTemplate, internalId);
            this.params.set("consolidatedexchangeratefilter", consolidatedExchangeRateFilter);
            this.rows.clear();

            super.execute(new ExchangeRateRequest(), rq, this.params, this); 

            writeResults();
        }
    } 

    /**
     * For each row, every field name is set as an output, and then commitRow closes that output
     * row.
     */
    private void writeResults() throws OperationException
    {
    	for (int i = 0; i < this.rows.size(); i++) 
    	{
        	SearchResult obj = this.rows.elementAt(i);
			for (String name:obj.getNames())
			{
				this.context.setOutput(name, obj.get(name));
			}
		
			this.context.commitRow();
		}
	}

    /**
     * Both searches deliver rows here; it only appends, which is why callers clear rows before
     * each execute.
     */
    @Override
    public void onRow(SearchResult obj) throws OperationException
    {
        rows.add(obj);
    }
}
