/*
 * Answers a SELECT by running a posting transaction summary search one page at a time and, when
 * the query's condition names a ConvertToSubsidiary, converting each row's amount into that
 * subsidiary's currency. Each search goes through the inherited execute, after the caller clears
 * the inherited rows vector, and onRow appends every result, so rows holds the latest search's
 * output. run therefore copies the summary rows before fetchExchangeRates reuses rows for its rate
 * and subsidiary searches, and convertAmounts and outputResults then work on that copy. Exchange
 * rates and subsidiary currencies live in static tables that all instances share, keyed by user
 * and account.
 */
package SolraRex;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class CurrencyConvertOperation  extends BaseCustomizer implements ConnectorOperation, ColumnListener{
	/**
	 * Row cap taken from the query's limit, where 0 means no cap when outputResults checks it.
	 */
	private int	pageLimit		= 0;
	/**
	 * Running count of rows seen by outputResults, which starts at (page-1)*1000 so that the cap
	 * is measured across pages.
	 */
	private int	rowOffset		= 0;
	private double version		= 2021.2;
	private String apiVersion 	= "2021_2";
	private String accountKey	= null;
	/**
	 * Set once a subsidiary search hits a permission violation, after which buildNullFieldList
	 * returns at once.
	 */
	private boolean conversionDisabled = false;
	
	// Caches shared by all instances
	private static Hashtable<String,RateEntry> rateCache = new Hashtable<String,RateEntry>();
	/**
	 * Maps the account key plus a subsidiary internal id to that subsidiary's currency internal
	 * id, where an empty value marks a subsidiary found without a currency so it is not searched
	 * again.
	 */
	private static Hashtable<String,String> currencyCache = new Hashtable<String,String>();
	/**
	 * Static monitor for the synchronized block in fetchExchangeRates, shared by all instances.
	 */
	private static String cacheLock = "";
	
	@Override
	public String getName() { return ""; }
	
	@Override
	public void run(ConnectorRequest request) throws OperationException
	{
		prepare(request);
		// The user and AccountId prefix keeps the entries of different accounts apart in the
		// shared static caches.
		accountKey = connection.getProperty("user")+"_"+connection.getProperty("AccountId");
		apiVersion = getVersionString(connection);
		version = parseVersion(apiVersion);
		// API versions older than 2017.2 are raised to 2017_2 and passed on as the nsversion
		// parameter.
		if(version<2017.2)
		{
			apiVersion = "2017_2";
			params.set("nsversion",apiVersion);
		}	// end if
		SearchQueryConverter opt = new SearchQueryConverter();
		opt.loadConfiguration(connection);
		// Only SELECT is handled, and any other operation throws an SQL category error that
		// carries the query text.
		if (query.getOperationType()==OperationType.SELECT) 
		{
			// The table's metadata and record definition are registered under its name before
			// prepareJoin, after which the converter supplies the criteria XML and the selected
			// columns.
			opt.registerRecordMetadata(query.getQuery().getTable().getName(), SearchParamsFactory.getRecordMetadata((Configuration)request.getAttribute("connection"),null,null,query.getQuery().getTable().getName(),true,true));
			opt.registerRecordDefinition(query.getQuery().getTable().getName(), SearchParamsFactory.getRecordDefinition(request,query.getQuery().getTable().getName()));
			opt.prepareJoin((SelectQuery)query.getQuery());
			String filter = opt.getCriteriaXml();
			String fields = opt.getColumns();
			params.set("filters",filter);
			// An empty column list falls back to a fixed set of ten summary fields.
			params.set("fields",StringUtil.isNullOrEmpty(fields)?
							"        <platformCore:period>true</platformCore:period>\r\n" + 
							"        <platformCore:account>true</platformCore:account>\r\n" + 
							"        <platformCore:parentItem>true</platformCore:parentItem>\r\n" + 
							"        <platformCore:item>true</platformCore:item>\r\n" + 
							"        <platformCore:entity>true</platformCore:entity>\r\n" + 
							"        <platformCore:department>true</platformCore:department>\r\n" + 
							"        <platformCore:class>true</platformCore:class>\r\n" + 
							"        <platformCore:location>true</platformCore:location>\r\n" + 
							"        <platformCore:subsidiary>true</platformCore:subsidiary>\r\n" + 
							"        <platformCore:book>true</platformCore:book>\r\n":fields);
			
			// Set pageIndex and run the query.
			String pageNumber = request.getInput("rows@next");
			// The rows@next token is either a page number or page|operationid, so "3|77" yields
			// operationid 77 and page index 3, and a bar at position 0 is not split.
			if(StringUtil.isNullOrEmpty(pageNumber))
				pageNumber = "1";
			else if(pageNumber.indexOf('|')>0)
			{
				params.set("operationid",pageNumber.substring(pageNumber.indexOf('|')+1));
				pageNumber = pageNumber.substring(0,pageNumber.indexOf('|'));
			}
			params.set("pageindex",pageNumber);
			// Only a positive query limit sets the cap, and the offset counts 1000 rows per page,
			// so page 3 starts counting at 2000.
			if(((SelectQuery)query.getQuery()).getLimit()>0)
			{
				pageLimit = ((SelectQuery)query.getQuery()).getLimit();
				rowOffset = (StringUtil.toInt(pageNumber,0)-1)*1000;
			}	// end if
			try {
				rows.clear();
				execute(new PostingTransactionSummaryOperation(),request,params,this);
			} catch (OperationException e) {
				String message = StringUtil.getMessage(e);
				if(!StringUtil.isNullOrEmpty(message) && message.indexOf("Invalid getPostingTransactionSummary operation.")>-1 && !StringUtil.isNullOrEmpty(params.get("operationid")))
				{
					rows.clear();
					params.remove("operationid");
					params.set("pageindex","1");
					execute(new PostingTransactionSummaryOperation(),request,params,this);
					if(rows.size()>0)
					{
						String operationId = rows.get(0).get("operationid");
						params.set("operationid",operationId);
						params.set("pageindex",pageNumber);
						rows.clear();
						execute(new PostingTransactionSummaryOperation(),request,params,this);
					}
					else
						throw e;
				} else
					throw e;
			}
			
			// Check for currency conversion parameters
			Expression expr = (Expression) query.getQuery().getCondition();
			String outCurrency = SearchParamsFactory.getConditionValue(expr,"ConvertToSubsidiary");
			if(!StringUtil.isNullOrEmpty(outCurrency))
			{
				logInfo("Attempting to convert to currency "+outCurrency+".");
				// The copy matters because fetchExchangeRates and buildNullFieldList clear rows
				// and refill it with their own search results.
				Vector<SearchResult> copy = copyResults(rows);
				String ratetype = SearchParamsFactory.getConditionValue(expr,"ConvertToRateType");
				fetchExchangeRates(copy,ratetype,outCurrency);
				logInfo("Updating amounts for "+copy.size()+" results.");
				copy = convertAmounts(copy,outCurrency,ratetype);
				outputResults(copy,true);
			}
			else
			{
				logInfo("No ConvertToSubsidiary input, outputting currency as is.");
				// rows gets a fresh vector, so searches that outputResults starts through
				// ensureSubsidiaryCurrency refill rows without emptying the data being output.
				Vector<SearchResult> copy = rows;
				rows = new Vector<SearchResult>();
				outputResults(copy,false);
			}	// end if/else
		} else
			throw ErrorFactory.createMessageException(393220,"Unsupported request: {0}.",ErrorCategory.SQL,new Object[] { query.getText() });
	}
	
	/**
	 * Runs the subsidiary currency search only when this subsidiary's currency is not yet cached,
	 * and that search covers every subsidiary found in data, not only this one.
	 */
	public void ensureSubsidiaryCurrency(Vector<SearchResult> data, String subsidiary) throws OperationException
	{
		if(!StringUtil.isNullOrEmpty(subsidiary))
		{	
			String key = connection.getProperty("user")+"_"+connection.getProperty("AccountId");
			if(!currencyCache.containsKey(key+"_"+subsidiary))
				buildNullFieldList(data);
		}	// end if
	}
	
	public void buildNullFieldList(Vector<SearchResult> data) throws OperationException
	{
		// Once disabled, no more subsidiary searches are made and callers use whatever the cache
		// already holds.
		if(conversionDisabled)
			return;
		Vector<String> list = new Vector<String>();
		SearchResult data2 = null;
		for(SearchResult record: data) {
			String subsidiaryId = record.get("subsidiary_internalid");
			// Collects the distinct non-empty subsidiary ids in the order first seen.
			if(!StringUtil.isNullOrEmpty(subsidiaryId) && !list.contains(subsidiaryId))
				list.add(subsidiaryId);
		}	// end for

		// Generate filter list
		StringBuilder builder = new StringBuilder();
		for(String subsidiaryId: list)
			builder.append(String.format("          <platformCore:searchValue platformCore:internalId=\"%1$s\"/>\r\n", subsidiaryId));

		// With no subsidiary ids, no search is built and nothing is cached.
		if(builder.length()>0)
		{
			String filter = "    <platformSearch:criteria>\r\n" + 
					"      <platformSearch:basic>\r\n" + 
					"        <platformCommon:internalId platformCommon:operator=\"anyOf\">\r\n" + 
					builder.toString()+
					"        </platformCommon:internalId>\r\n" + 
					"      </platformSearch:basic>\r\n" + 
					"    </platformSearch:criteria>\r\n";
			String searchXml = StringUtil.format(
					"<search xmlns=\"urn:messages_{0}.platform.webservices.netsuite.com\">\r\n"+
					"  <searchRecord xmlns:platformSearch=\"urn:accounting_{1}.lists.webservices.netsuite.com\" xsi:type=\"platformSearch:{2}\">\r\n"+
					"    {3}"+
					"  </searchRecord>\r\n"+
					"</search>",new String[] {apiVersion,apiVersion,"SubsidiarySearchAdvanced",filter});
			params.set("query",searchXml);
			rows.clear();
			try {
				execute(new SearchRequest(), context, params, this);
			} catch(OperationException ex) {
				// A permission violation is tolerated only when the query sets no
				// converttocurrency condition, in which case it is logged and turns off later
				// lookups; any other failure propagates.
				if(StringUtil.isNullOrEmpty(SearchParamsFactory.getConditionValue((Expression) query.getQuery().getCondition(),"converttocurrency")) && StringUtil.getMessage(ex).startsWith("Permission Violation"))
				{
					logInfo(StringUtil.getMessage(ex));
					conversionDisabled = true;
				} else
					throw ex;
			}	// end try/catch

			// Cache results
			for(int resrow=0;resrow<rows.size();resrow++)
			{
				data2 = rows.get(resrow);
				if(!StringUtil.isNullOrEmpty(data2.get("currency_internalid")))
					currencyCache.put(accountKey+"_"+data2.get("searchrow_internalid"),data2.get("currency_internalid"));
				else
					currencyCache.put(accountKey+"_"+data2.get("searchrow_internalid"),"");
			}	// end for
		}	// end if
	}
	
	/**
	 * Fills rateCache with one entry per account, period, source subsidiary, target subsidiary and
	 * rate type for rows not already cached. Rows with no period or subsidiary, rows already in the
	 * target subsidiary, or rows for which no rate was found, get no entry.
	 */
	public void fetchExchangeRates(Vector<SearchResult> data,String ratetype,String toSubsidiary) throws OperationException
	{
		RateEntry entry = null;
		// Built the same way as the key in run, and it shadows the field.
		String accountKey = connection.getProperty("user")+"_"+connection.getProperty("AccountId");
		Hashtable<String,RateEntry> lookup = new Hashtable<String,RateEntry>();
		String subsidiary = null;
		// The synchronized block below holds the static lock across both the cache check and the
		// fetch, so one instance's missing rates are stored before another instance checks the
		// cache.
		String period = null;
		
		// Trigger thread lock and gather all rates required.
		synchronized(cacheLock) {
			// Build list of unique query parameters from data.
			for(int rowpos=0;rowpos<data.size();rowpos++)
			{
				SearchResult row = data.get(rowpos);
				subsidiary = row.get("subsidiary_internalid");
				period = row.get("period_internalid");
				// Lookup keys have the form account_period_subsidiary, for example "u_123_7_2" for period
				// 7 and subsidiary 2; rateCache keys also append the target subsidiary and rate type.
				if(!StringUtil.isNullOrEmpty(period) && !StringUtil.isNullOrEmpty(subsidiary) && !toSubsidiary.equals(subsidiary) && !rateCache.containsKey(accountKey+"_"+period+"_"+subsidiary+"_"+toSubsidiary+"_"+ratetype) && !lookup.containsKey(accountKey+"_"+period+"_"+subsidiary))
					lookup.put(accountKey+"_"+period+"_"+subsidiary,new RateEntry(period,subsidiary,toSubsidiary));
			}	// end for
			
			// Fetch what we need into cache
			if(lookup.size()>0)
			{
				// These three distinct lists feed the anyOf filters for period, target subsidiary
				// and source subsidiary.
				List<String> periodlist = new ArrayList<String>();
				List<String> tosubsidiarylist= new ArrayList<String>();
				List<String> fromsubsidiarylist = new ArrayList<String>();
				Enumeration<String> enu = lookup.keys();
				while(enu.hasMoreElements()) {
					entry = lookup.get(enu.nextElement());
					
					// Add Period internal IDs to the list.
					if(!periodlist.contains(entry.periodId))
						periodlist.add(entry.periodId);
					
					// Different subsidiaries need a rate lookup; the same subsidiary gets a rate of one.
					if(!entry.fromSubsidiary.equals(entry.toSubsidiary))
					{
						if(!tosubsidiarylist.contains(entry.toSubsidiary))
							tosubsidiarylist.add(entry.toSubsidiary);
						if(!fromsubsidiarylist.contains(entry.fromSubsidiary))
							fromsubsidiarylist.add(entry.fromSubsidiary);
					} else	// end if
						entry.rate = 1.0;
				}	// end while
				
				// Create filter to find rates for each record.
				String id = null;
				StringBuilder builder = new StringBuilder();
				for(int pos=0;pos<periodlist.size();pos++) {
					id = periodlist.get(pos);
					builder.append("\r\n          "+StringUtil.format("<platformCore:searchValue platformCore:internalId=\"{0}\"></platformCore:searchValue>",new String[] {id}));
				}	// end for
				StringBuilder builder2 = new StringBuilder();
				for(int pos=0;pos<tosubsidiarylist.size();pos++) {
					id = tosubsidiarylist.get(pos);
					builder2.append("\r\n          "+StringUtil.format("<platformCore:searchValue platformCore:internalId=\"{0}\"></platformCore:searchValue>",new String[] {id}));
				}	// end for
				StringBuilder builder3 = new StringBuilder();
				for(int pos=0;pos<fromsubsidiarylist.size();pos++) {
					id = fromsubsidiarylist.get(pos);
					builder3.append("\r\n          "+StringUtil.format("<platformCore:searchValue platformCore:internalId=\"{0}\"></platformCore:searchValue>",new String[] {id}));
				}	// end for
				String filter = StringUtil.format("    <platformSearch:criteria>\r\n" + 
						"      <platformSearch:basic>\r\n" + 
						"        <platformCommon:toSubsidiary platformCommon:operator=\"anyOf\">{0}\r\n" + 
						"        </platformCommon:toSubsidiary>\r\n" + 
						"        <platformCommon:fromSubsidiary platformCommon:operator=\"anyOf\">{1}\r\n" + 
						"        </platformCommon:fromSubsidiary>\r\n" + 
						"        <platformCommon:period platformCommon:operator=\"anyOf\">{2}\r\n" + 
						"        </platformCommon:period>\r\n" + 
						"      </platformSearch:basic>\r\n" + 
						"    </platformSearch:criteria>\r\n",new String[] {builder2.toString(),builder3.toString(),builder.toString()});
				
				// Perform an exchange rate search on the current list.
				String query = StringUtil.format(
						"<search xmlns=\"urn:messages_{0}.platform.webservices.netsuite.com\">\r\n"+
						"  <searchRecord xmlns:platformSearch=\"urn:accounting_{1}.lists.webservices.netsuite.com\" xsi:type=\"platformSearch:{2}\">\r\n"+
						"    {3}"+
						"  </searchRecord>\r\n"+
						"</search>",new String[] {apiVersion,apiVersion,"ConsolidatedExchangeRateSearchAdvanced",filter});
				params.set("query",query);
				rows.clear();
				execute(new SearchRequest(), context, params, this);
				
				// Iterate through results and set the requested rate on each matching entry.
				String from = null;
				for(int resrow=0;resrow<rows.size();resrow++)
				{
					SearchResult result = rows.get(resrow);
					period = result.get("postingPeriod");
					from = result.get("fromsubsidiary");
					if(lookup.containsKey(accountKey+"_"+period+"_"+from))
					{
						entry = lookup.get(accountKey+"_"+period+"_"+from);
						if(!StringUtil.isNullOrEmpty(ratetype) && StringUtil.equalsIgnoreCase(ratetype, "average"))
							entry.rate = StringUtil.toDouble(result.get("averagerate"),1.0);
						else if(!StringUtil.isNullOrEmpty(ratetype) && StringUtil.equalsIgnoreCase(ratetype, "historical"))
							entry.rate = StringUtil.toDouble(result.get("historicalrate"),1.0);
						else
							entry.rate = StringUtil.toDouble(result.get("currentrate"),1.0);
					}	// end if
				}	// end for

				// Lookup subsidiaries if they aren't already cached and add rates to cache.
				List<String> subsidiaries = new ArrayList<String>();
				// The first pass notes the subsidiaries whose currency is not cached, so one
				// subsidiary search can fill them all before the second pass reads the cache.
				enu = lookup.keys();
				while(enu.hasMoreElements()) {
					entry = lookup.get(enu.nextElement());
					if(currencyCache.containsKey(accountKey+"_"+entry.fromSubsidiary))
						entry.originalCurrency = currencyCache.get(accountKey+"_"+entry.fromSubsidiary);
					else if(!subsidiaries.contains(entry.fromSubsidiary))
						subsidiaries.add(entry.fromSubsidiary);
						
					if(currencyCache.containsKey(accountKey+"_"+entry.toSubsidiary))
						entry.convertedCurrency = currencyCache.get(accountKey+"_"+entry.toSubsidiary);
					else if(!subsidiaries.contains(entry.toSubsidiary))
						subsidiaries.add(entry.toSubsidiary);
				}	// end while
				if(subsidiaries.size()>0)
				{
					builder = new StringBuilder();
					for(String subId:subsidiaries)
						builder.append(String.format("          <platformCore:searchValue platformCore:internalId=\"%1$s\"/>\r\n", subId));
					filter = "    <platformSearch:criteria>\r\n" + 
							"      <platformSearch:basic>\r\n" + 
							"        <platformCommon:internalId platformCommon:operator=\"anyOf\">\r\n" + 
							builder.toString()+
							"        </platformCommon:internalId>\r\n" + 
							"      </platformSearch:basic>\r\n" + 
							"    </platformSearch:criteria>\r\n";
					query = StringUtil.format(
							"<search xmlns=\"urn:messages_{0}.platform.webservices.netsuite.com\">\r\n"+
							"  <searchRecord xmlns:platformSearch=\"urn:accounting_{1}.lists.webservices.netsuite.com\" xsi:type=\"platformSearch:{2}\">\r\n"+
							"    {3}"+
							"  </searchRecord>\r\n"+
							"</search>",new String[] {apiVersion,apiVersion,"SubsidiarySearchAdvanced",filter});
					params.set("query",query);
					rows.clear();
					execute(new SearchRequest(), context, params, this);
					for(int resrow=0;resrow<rows.size();resrow++)
					{
						SearchResult result = rows.get(resrow);
						currencyCache.put(accountKey+"_"+result.get("searchrow_internalid"),result.get("currency_internalid"));
					}	// end for
				}	// end if
				enu = lookup.keys();
				while(enu.hasMoreElements()) {
					entry = lookup.get(enu.nextElement());
					if(currencyCache.containsKey(accountKey+"_"+entry.fromSubsidiary))
						entry.originalCurrency = currencyCache.get(accountKey+"_"+entry.fromSubsidiary);
					if(currencyCache.containsKey(accountKey+"_"+entry.toSubsidiary))
						entry.convertedCurrency = currencyCache.get(accountKey+"_"+entry.toSubsidiary);
					// An entry whose rate is still 0 matched no rate row and is not cached, so its
					// rows pass through unconverted and are looked up again on a later call.
					if(entry.rate!=0)
						rateCache.put(accountKey+"_"+entry.periodId+"_"+entry.fromSubsidiary+"_"+toSubsidiary+"_"+ratetype,entry);
				}	//endwhile
			}	// end if
		}	// End of synchronized block
	}
	
	/**
	 * Writes the conversion columns into each row in place and returns a new vector that holds the
	 * same row objects in the same order. For example, an amount of "100" with a cached rate of
	 * 0.8 gives originalamount "100.0" and convertedamount "80.0".
	 */
	public Vector<SearchResult> convertAmounts(Vector<SearchResult> data, String toSubsidiary, String rateType) throws OperationException
	{
		SearchResult result = null;
		String outCurrency = null;
		double amount = 0;
		RateEntry entry = null;
		String accountKey = connection.getProperty("user")+"_"+connection.getProperty("AccountId");
		Vector<SearchResult> results = new Vector<SearchResult>(data.size());

		// Loop through records and do the necessary conversions.
		for(int resPos=0;resPos<data.size();resPos++)
		{
			result = data.get(resPos);
			String subsidiary = result.get("subsidiary_internalid");
			String period = result.get("period_internalid");
			
			// Convert amount and copy values to record
			amount = StringUtil.toDouble(result.get("amount"),0.0);
			// The key matches the one fetchExchangeRates writes, so that method must have run
			// first with the same target subsidiary and rate type.
			entry = rateCache.get(accountKey+"_"+period+"_"+subsidiary+"_"+toSubsidiary+"_"+rateType);
			if(entry!=null)
			{
				result.set("originalamount",amount+"");
				result.set("convertedamount",(amount!=0?amount*entry.rate:0)+"");
				result.set("originalcurrency",entry.originalCurrency);
				result.set("convertedcurrency",entry.convertedCurrency);
				result.set("converttosubsidiary",entry.toSubsidiary);
				// An empty rate type with a target subsidiary is reported as "Current", which
				// matches the currentrate default used when rates are fetched.
				result.set("converttoratetype",(StringUtil.isNullOrEmpty(rateType) && !StringUtil.isNullOrEmpty(entry.toSubsidiary)?"Current":rateType));
			} else {
				// Without a cached rate the amount passes through unchanged, and both currency
				// columns get the target subsidiary's currency when it can be found.
				result.set("originalamount",amount+"");
				result.set("convertedamount",amount+"");
				result.set("converttosubsidiary",toSubsidiary);
				result.set("converttoratetype",(StringUtil.isNullOrEmpty(rateType) && !StringUtil.isNullOrEmpty(toSubsidiary)?"Current":rateType));
				if(!StringUtil.isNullOrEmpty(toSubsidiary))
				{
					ensureSubsidiaryCurrency(rows,toSubsidiary);
					if(currencyCache.containsKey(accountKey+"_"+toSubsidiary))
					{
						outCurrency = currencyCache.get(accountKey+"_"+toSubsidiary);
						result.set("originalcurrency",outCurrency);
						result.set("convertedcurrency",outCurrency);
					}	// end if
				}	// end if
			}	// end if
			results.add(result);
		}	// end for
		return results;
	}
	
	public void outputResults(Vector<SearchResult> data,boolean doConvert) throws OperationException
	{
		SearchResult result = null;
		String accountKey = connection.getProperty("user")+"_"+connection.getProperty("AccountId");

		// Output data.
		if(doConvert)
			logInfo("Outputting results with converted currency.");
		else
			logInfo("Outputting results as is. Currency was not converted.");
		// Every value of every column is copied by position, so columns with several values keep
		// all of them.
		for(int rowpos=0;rowpos<data.size();rowpos++) 
		{
			result = data.get(rowpos);
			
			// Copy all columns to output.
			String column = null;
			String[] columns = result.findNames("*");
			for(int pos=0;pos<columns.length;pos++) {
				column = columns[pos];
				int vcount = result.count(column);
				for(int valpos=0;valpos<vcount;valpos++)
					context.getRow().setAt(column,result.getAt(column,valpos),valpos);
			}	// end for
			
			// Fetch amount and currency if currency conversion isn't being used.
			if(!doConvert)
			{
				// When there is no conversion, the amount is reported as originalamount and the
				// subsidiary's own currency as originalcurrency.
				String subsidiary = result.get("subsidiary_internalid");
				context.setOutput("originalamount",result.get("amount"));
				if(!StringUtil.isNullOrEmpty(subsidiary))
				{
					ensureSubsidiaryCurrency(data,subsidiary);
					if(currencyCache.containsKey(accountKey+"_"+subsidiary))		
						context.setOutput("originalcurrency",currencyCache.get(accountKey+"_"+subsidiary));
				}	// end if
			}	// end if
			
			// Check paging
			if(pageLimit==0 || rowOffset<pageLimit)
			{
				// Rows are committed only while the running offset is below the cap, and rows@next
				// is set only while it is below the cap minus one. With a limit of 2 on page 1,
				// offset 0 commits with a next token, offset 1 commits without one, and offset 2
				// is skipped.
				if(!StringUtil.isNullOrEmpty(result.get("pageindex")) && (pageLimit==0 || rowOffset<pageLimit-1))
				{
					String pageNum = result.get("pageindex");
					String operationId = result.get("operationid");
					context.setOutput("rows@next",pageNum+(StringUtil.isNullOrEmpty(operationId)?"":"|"+operationId));
				}	// end if
				
				// Finish the output row.
				context.commitRow();
			}	// end if
			// The offset also advances for rows that were skipped.
			rowOffset++;
		}	// end for
	}
	
	@Override
	public void onRow(SearchResult row) throws OperationException
	{
		// Receives each result from execute, and because callers clear rows first, rows holds the
		// results of one search.
		rows.add(row);
	}
	
	/**
	 * Shallow copy: a new vector of the same row objects, so clearing rows leaves it intact while
	 * changes made to those objects show in both.
	 */
	private Vector<SearchResult> copyResults(Vector<SearchResult> data)
	{
		Vector<SearchResult> results = new Vector<SearchResult>(data.size());
		for(int pos=0;pos<data.size();pos++)
			results.add(data.get(pos));
		return results;
	}
	
	/**
	 * One rate lookup, holding the source and target subsidiary, the period, their currencies and
	 * the rate, where a rate of 0 means none was found.
	 */
	class RateEntry {
		public String fromSubsidiary 	= "";
		public String originalCurrency 	= "";
		public String toSubsidiary 		= "";
		public String convertedCurrency = "";
		public String periodId			= "";
		public double rate 				= 0;
		
		public RateEntry(String periodId,String fromSubsidiary,String toSubsidiary) {
			this.periodId = periodId;
			this.fromSubsidiary = fromSubsidiary;
			this.toSubsidiary = toSubsidiary;
		}
	}
}	// end class
