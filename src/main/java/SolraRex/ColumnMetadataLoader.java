/*
 * Builds the column list for one requested table and writes it out as metadata rows, one committed
 * row per column. run resolves the table through SearchParamsFactory and reads connection
 * properties that control column sizes, names and which reference sub-columns appear. It then
 * takes one of three paths: custom value tables get fixed columns; custom record tables get
 * standard columns plus their custom fields; other tables get the columns described by
 * DescribeNativeListsOperation, followed by custom fields fetched by CustomizationFetcher. Each
 * fetch streams rows through onRow into the shared results vector, which later steps read, so
 * every fetch must finish before its rows are used. Columns pass through addColumn, which keeps
 * each list in name order and renames clashes, and key columns are written before the rest.
 */
package SolraRex;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 *  Loads the column schema for a NetSuite object.
 **/
public class ColumnMetadataLoader extends BaseCustomizer implements ColumnListener, ConnectorOperation
{
    /**
     * Column overrides for the Account table. Each group of five strings is read by loadOverrides
     * as internal element name, criteria column name, search column, criteria type and select
     * type. For example, acctName maps to name for both criteria and search, with
     * SearchStringField and SearchColumnStringField. The criteria type slot always replaces the
     * column's value, so an empty string there removes the criteria type, while the other slots
     * only fill values that are still empty.
     */
    private static String[] openingBalanceColumns = {
    	"openingBalance","balance", "balance", "SearchDoubleField", "SearchColumnDoubleField",
    	"cashFlowRate","cashFlowRateType", "cashFlowRateType", "SearchEnumMultiSelectField", "SearchColumnEnumSelectField",
    	"generalRate","generalRateType", "generalRateType", "SearchEnumMultiSelectField", "SearchColumnEnumSelectField",
    	"acctName", "name", "name", "SearchStringField", "SearchColumnStringField", 
    	"acctType", "type", "type", "SearchEnumMultiSelectField", "SearchColumnEnumSelectField",
    	"acctNumber", "number", "number", "SearchStringField", "SearchColumnStringField",
    	"subsidiaryList", "subsidiary", "subsidiary", "SearchMultiSelectField", "SearchColumnSelectField" 
    };
    /**
     * Override for the Classification table, applied only to the element whose internal name is
     * subsidiaryList.
     */
    private static String[] subsidiaryColumns = {"subsidiaryList", "subsidiary", "subsidiary", "SearchMultiSelectField", "SearchColumnSelectField" };
    /**
     * Override for the Department table; it holds the same single subsidiaryList group as the
     * Classification entry.
     */
    private static String[] departmentColumns = {"subsidiaryList", "subsidiary", "subsidiary", "SearchMultiSelectField", "SearchColumnSelectField" };
    /**
     * Override for ExpenseCategory: the expenseAcct element is filtered and selected through
     * account.
     */
    private static String[] expenseAccountColumns = {"expenseAcct", "account", "account", "SearchMultiSelectField", "SearchColumnSelectField" };
    /**
     * Override for ItemRevision. Its criteria type slot is empty, so the inactive element ends up
     * with no criteria type and is only selected, through isInactive as a boolean.
     */
    private static String[] itemRevisionColumns = {"inactive", "", "isInactive", "", "SearchColumnBooleanField" };
    /**
     * Overrides for Location. The address parts with an empty criteria type slot lose any criteria
     * type, while addrText gets the address criteria column and a string criteria type but no
     * select type to fill in.
     */
    private static String[] locationColumns = {
        "addr1", "", "address1", "", "SearchColumnStringField",
        "addr2", "", "address2", "", "SearchColumnStringField",
        "addr3", "", "address3", "", "SearchColumnStringField",
        "addrText", "address", "", "SearchStringField", "",
        "addrPhone", "phone", "phone", "SearchStringField", "SearchColumnStringField",
        "subsidiaryList", "subsidiary", "subsidiary", "SearchMultiSelectField", "SearchColumnSelectField"
    };

    /**
     * Overrides for RevRecTemplate, which route the amortization elements through amorType and
     * amorPeriod for both criteria and search.
     */
    private static String[] revRecColumns = {
        "amortizationType", "amorType", "amorType", "SearchEnumMultiSelectField", "SearchColumnStringField",
        "amortizationPeriod", "amorPeriod", "amorPeriod", "SearchLongField", "SearchColumnStringField",
    };

    /**
     * Overrides for Subsidiary. They treat the address parts like the Location set and add a state
     * column that has no criteria type.
     */
    private static String[] subsidiaryAddressColumns = {
        "addr1", "", "address1", "", "SearchColumnStringField",
        "addr2", "", "address2", "", "SearchColumnStringField",
        "addr3", "", "address3", "", "SearchColumnStringField",
        "addrText", "address", "", "SearchStringField", "",
        "addrPhone", "phone", "phone", "SearchStringField", "SearchColumnStringField",
        "state", "", "state", "", "SearchColumnStringField"
    };
    
    /**
     * Overrides for Message: incoming and emailed are selected as the isIncoming and isEmailed
     * booleans and get no criteria type.
     */
    private static String[] messageColumns = {
            "incoming", "", "isIncoming", "", "SearchColumnBooleanField",
            "emailed", "", "isEmailed", "", "SearchColumnBooleanField"
    };

    /**
     * Override for Employee, which maps hasOfflineAccess to offlineAccess for both criteria and
     * search.
     */
    private static String[] employeeColumns = { "hasOfflineAccess", "offlineAccess", "offlineAccess", "SearchBooleanField", "SearchColumnBooleanField" };

    /**
     * Overrides for TimeBill. supervisorApproval is filtered through approved but keeps its own
     * name as search column, and isBillable does the same with billable.
     */
    private static String[] timeBillColumns = {
        "payrollItem", "payItem", "payItem", "SearchMultiSelectField", "SearchColumnSelectField",
        "supervisorApproval", "approved", "supervisorApproval", "SearchBooleanField", "SearchColumnBooleanField",
        "createdDate", "dateCreated", "dateCreated", "SearchDateField", "SearchColumnDateField",
        "lastModifiedDate", "lastModified", "lastModified", "SearchDateField", "SearchColumnDateField",
        "isBillable", "billable", "isBillable", "SearchBooleanField", "SearchColumnBooleanField",
        "tranDate", "date", "date", "SearchDateField", "SearchColumnDateField",
    };
    /**
     * Overrides for File, which map the two date elements and fileSize to modified, created and
     * documentSize.
     */
    private static String[] fileColumns = {
        "lastModifiedDate", "modified", "modified", "SearchDateField", "SearchColumnDateField",
        "createdDate", "created", "created", "SearchDateField", "SearchColumnDateField",
        "fileSize", "documentSize", "documentSize", "SearchLongField", "SearchColumnLongField",
    };

    // folder isPrivate has no search column or criteria column name
    private static String[] folderColumns = {"isPrivate", "private", "", "SearchBooleanField", "" };
    
    /**
     * Override for Campaign: totalRevenue is selected as revenue and gets no criteria type.
     */
    private static String[] campaignColumns = {"totalRevenue", "", "revenue", "", "SearchColumnDoubleField"};
    
    /**
     * Overrides for Job. The actualTime,unit group is all empty, so that child element keeps
     * whatever names it already has and only loses its criteria type.
     */
    private static String[] jobColumns = {
    	"entityStatus", "status", "entityStatus", "SearchMultiSelectField", "SearchColumnSelectField",
    	"actualTime,unit", "", "", "", ""
    };
    
    /**
     * Overrides for Opportunity, which map the profit, cost estimate and alternate sales range
     * elements to differently named criteria and search columns.
     */
    private static String[] opportunityColumns = {
        "estGrossProfit", "tranEstGrossProfit", "tranEstGrossProfit", "SearchDoubleField", "SearchColumnDoubleField",
        "estGrossProfitPercent", "tranEstGrossProfitPct", "tranEstGrossProfitPct", "SearchDoubleField", "SearchColumnDoubleField",
        "createdDate", "dateCreated", "dateCreated", "SearchDateField", "SearchColumnDateField",
        "totalCostEstimate","tranCostEstimate", "tranCostEstimate", "SearchDoubleField", "SearchColumnDoubleField",
        "altSalesRangeLow","rangeLowAlt", "rangeLowAlt", "SearchDoubleField", "SearchColumnDoubleField",
        "altSalesRangeHigh","rangeHighAlt", "rangeHighAlt", "SearchDoubleField", "SearchColumnDoubleField",
    };
    
    /**
     * Override for CalendarEvent: endByDate is selected through endTime as a string column and
     * gets no criteria type.
     */
    private static String[] calendarEventColumns = { "endByDate", "", "endTime", "", "SearchColumnStringField"};
    
    /**
     * Overrides for the Issues table. newDetails can be filtered through details but has no search
     * column or select type to fill in.
     */
    private static String[] issueColumns = {
    	"issueType", "type", "type", "SearchMultiSelectField", "SearchColumnStringField",
    	"issueStatus", "status", "issueStatus", "SearchMultiSelectField", "SearchColumnSelectField",
    	"newDetails", "details", "", "SearchStringField", ""
    };
    
    /**
     * Overrides for Solution. solutionCode and displayOnline are filtered through code and
     * isOnline but selected under their own names.
     */
    private static String[] solutionColumns = {
    	"solutionCode", "code", "solutionCode", "SearchStringField", "SearchColumnStringField",
    	"longDescription", "description", "description", "SearchStringField", "SearchColumnStringField",
    	"displayOnline", "isOnline", "displayOnline", "SearchBooleanField", "SearchColumnBooleanField"
    };
    
    /**
     * Override for SiteCategory: website is filtered as a multi-select on name and selected as a
     * string column.
     */
    private static String[] siteCategoryColumns = {
    	"website", "name", "name", "SearchMultiSelectField", "SearchColumnStringField",
    };
    
    /**
     * Override for GiftCertificate, which keeps createdDate as the name for both criteria and
     * search.
     */
    private static String[] giftCertificateColumns = {
    	"createdDate", "createdDate", "createdDate", "SearchDateField", "SearchColumnDateField"
    };
    
    /**
     * Override for the Customer_addressbookList table. It is keyed by the full comma path of the
     * label element, because addColumnsFromResults matches overrides on the raw path before
     * separators become underscores.
     */
    private static String[] customerAddressbookColumns = { 
    	"addressbookList,addressbook,label", "addressLabel", "addressLabel", "SearchStringField", "SearchColumnStringField"
    };
    
    /**
     * Fallback overrides, used for any table whose search is ItemSearchAdvanced when its name
     * matched none of the table-specific sets.
     */
    private static String[] itemSearchColumns = {
        "createdDate", "created", "created", "SearchDateField", "SearchColumnDateField"
    };

    // default search and criteria values for elements, keyed by element name
    private static String[][] defaultColumnTable = {
        {"createdDate", "dateCreated", "dateCreated", "SearchDateField", "SearchColumnDateField"},
    };
    
    // record type names and their record type ids
    private static String[] otherRecordTypeIds = {
        "Account","-112",
        "Address","-289",
        "Bin","-242",
        "Charge","-290",
        "Classification","-101",
        "Department","-102",
        "ExpenseCategory","-126",
        "InboundShipment","-427",
        "ItemDemandPlan","-246",
        "ItemSupplyPlan","-247",
        "Location","-103",
        "ManufacturingCostTemplate","-294",
        "ManufacturingRouting","-288",
        "Note","-303",
        "PromotionCode","-121",
        "Subsidiary","-117",
        "VendorSubsidiaryRelationship","-549"};
    

    /**
     * Request of the current run. It is kept so addNameElement can pass it to CustomizationFetcher
     * and writeColumnMetadata can write output rows to it.
     */
    private ConnectorRequest request;

    /**
     * Set by addColumnsFromResults when the list of a list table carries a nested customFieldList.
     * run adds line-level custom field columns only when this is true.
     */
    private boolean hasChildAggregates = false;
    /**
     * From ReportDoublesAsDecimal. When true, xsd:double elements and the currency, decimal and
     * percent custom fields are reported as decimal rather than double.
     */
    private boolean doublesAsDecimal = true;
    /**
     * From IncludeParentColumnsOnChild. When false, list tables report only their own columns and
     * internal ids, without the list-name prefix. run also treats false like Normalizeschema when
     * choosing custom fields.
     */
    private boolean includeParentColumns = true;

    /**
     * Starts as the requested name and is replaced by the metadata element name. For list tables
     * that name has the form root_list, which run splits apart.
     */
    private String tableName = "";
    /**
     * Optional ColumnName input. When it is set, addColumnsFromResults reports only the column
     * whose underscore-joined name equals it, ignoring case.
     */
    private String columnName = "";
    /**
     * From DefaultColumnSize; when it is empty, each path falls back to its own fixed size.
     */
    private String defaultColumnSize = "";          // default size for string columns
    /**
     * From DefaultAggregateSize. It sizes aggregate and reference-type columns and takes
     * precedence over DefaultColumnSize for them.
     */
    private String defaultAggregateSize = "";       // default size of aggregated list column
    /**
     * From AggregateColumnMode. With Ignore, aggregate columns and dot-path children of aggregates
     * are still reported, but marked hidden.
     */
    private String aggregateColumnMode = "Ignore";  // how to handle aggregate columns
    /**
     * Replaced only by a non-empty InternalIdColumnSize, so it is never empty; only a ColumnSizes
     * entry outranks it for internal id columns.
     */
    private String internalIdColumnSize = "32";     // default size for internal id columns
    /**
     * Copied into BaseCatalogName and BaseSchemaName on every output row.
     */
    private String catalogName = null;               // catalog to assign columns too
    private String schemaName = null;                // schema to assign columns too
    /**
     * Set by run to the position of the base table in FieldConstants.recordTypes or itemTypes.
     * addCustomFieldColumns reads the same position in recordTypeNames or recordTypeNamesAlt, so
     * those arrays must stay aligned.
     */
    private int searchTypeIndex = -1;               // index into RecordTypeMappings for custom field specific tables

    /**
     * Parsed from the first four characters of a version string such as 2019_1. Custom field
     * columns are named by script id above 2013 and by internal id otherwise.
     */
    private double netSuiteVersion = 2021.2;            // the major version number of netsuite

    /**
     * Rows delivered through onRow. The vector is cleared before each describe or GetList call, so
     * element 0 is that call's first row; in the customization path it is replaced by a cached
     * vector.
     */
    private Vector<SearchResult> results = new Vector<>();

    /**
     * Lower-cased attribute names from IncludeReferenceColumns, defaulting to internalid and name.
     * They decide which RecordRef child attributes stay visible, and which reference sub-columns
     * addColumnFromDef and stripCsegPrefix add.
     */
    private Vector<String> referenceColumns = new Vector<>();

    /**
     * Non-key columns, kept in name order by addColumn. uniqueColumnName also checks custom field
     * names against this list.
     */
    private Vector<ColumnDef> columns = new Vector<>();            // columns to report
    /**
     * Key columns, which are written before all other columns.
     */
    private Vector<ColumnDef> primaryColumns = new Vector<>();     // primary key columns to report

    /**
     * Table-specific overrides keyed by the raw internal element name. applyTableOverrides
     * rebuilds this table, and only addColumnsFromResults consults it.
     */
    private Hashtable<String,ColumnDef> overrides = new Hashtable<>();
 
    // map of column name and column size overrides
    private Hashtable<String,String> columnSizeOverrides = new Hashtable<>();

    // load a set of hardcoded overrides
    private static String initLock = "";
    /**
     * Rows of defaultColumnTable keyed by their first entry, filled once by initLookupTables.
     */
    private static Hashtable<String,String[]> defaultOverrides = new Hashtable<>();
    /**
     * Record type name to id pairs from otherRecordTypeIds. addCustomFieldColumns matches other
     * custom fields to a table through these ids.
     */
    private static Hashtable<String,String> otherRecordNames = new Hashtable<>();

    // keys of the existing column names (for column name conflict detection)
    private Hashtable<String, String> usedColumnNames = new Hashtable<>();
    
    /**
     * Guards metadataCache while addNameElement fills it and stripCsegPrefixCache clears it.
     */
    private static Object cacheLock = new Object();
    /**
     * Static per-account cache shared by all instances. The AccountId property maps to a
     * CacheEntry, whose entries map a customization type to the rows fetched for it, so later runs
     * for the same account skip that fetch.
     */
    private static Hashtable<String, CacheEntry> metadataCache = new Hashtable<>();

    @Override
    public String getName()
    {
        return("");
    }

    /**
     * Reports the column metadata of the requested table.
     * @param request
     */
    @Override
    public void run(ConnectorRequest request) throws OperationException
    {
        this.request = request;
        
        prepare(request);
        
        this.catalogName = connection.getCatalogName();
        this.schemaName = connection.getSchemaName();

        request.getRow().setColumnar(false);
        
        // load lookup tables for default overrides and record type ids
        initLookupTables();

		// Verbosity defaults to 1 and is read only when the property is set; a level of 4 or more
		// turns on the progress messages below.
		int verbosity = 1;
		if (!StringUtil.isNullOrEmpty(connection.getProperty("Verbosity")))
			verbosity = connection.getIntProperty("Verbosity", 1);

		if (verbosity >= 4)
			logInfo("Listing table columns for " + request.getInput("tableName"));

        // Both flags keep their field default of true when the property is absent.
        this.doublesAsDecimal = connection.getBooleanProperty("ReportDoublesAsDecimal", this.doublesAsDecimal);

		this.includeParentColumns = connection.getBooleanProperty("IncludeParentColumnsOnChild", this.includeParentColumns);

        // get column size overrides (format is column name=column size)
        if (!StringUtil.isNullOrEmpty(connection.getProperty("ColumnSizes")))
        {
            // ColumnSizes is a list of name=size entries. For example, memo=4000,name=100 stores
            // memo with 4000 and name with 100. An entry that does not split into exactly two
            // parts is ignored. Names are lower-cased to match the lookup in
            // addColumnsFromResults, which lower-cases the column name.
            String[] colSizes = StringUtil.splitList(connection.getProperty("ColumnSizes"), true);

            for (String colSize : colSizes)
            {
                String[] values = StringUtil.split(colSize, true,"=");

                if (values.length == 2)
                {
                    this.columnSizeOverrides.put(values[0].toLowerCase(), values[1]);
                }
            }
        }

        
        // get netsuite version
        String acctId =  getVersionString(this.connection);

        // Only a string longer than five characters with an underscore at index 4 is parsed, so
        // 2019_1 gives 2019.0; anything else keeps the 2021.2 default.
        if (acctId.length() > 5)
        {
            if (acctId.indexOf('_') == 4)
            {
            	this.netSuiteVersion = StringUtil.toDouble(acctId.substring(0, 4));
            	
            }
        }
        

        // set overrides
        this.defaultColumnSize = connection.getProperty("DefaultColumnSize");
        
        if (!StringUtil.isNullOrEmpty(connection.getProperty("InternalIdColumnSize")))
        	this.internalIdColumnSize = connection.getProperty("InternalIdColumnSize");
        
        this.defaultAggregateSize = connection.getProperty("DefaultAggregateSize");
        if (!StringUtil.isNullOrEmpty(connection.getProperty("AggregateColumnMode")))
        	this.aggregateColumnMode = connection.getProperty("AggregateColumnMode");

        // names of attributes to include from reference elements
        String[] values = null;
        // A comma list such as InternalId,ExternalId,Type replaces the default pair InternalId and
        // Name; each name is stored lower-cased.
        if (!StringUtil.isNullOrEmpty(connection.getProperty("IncludeReferenceColumns")))
        	values = StringUtil.split(connection.getProperty("IncludeReferenceColumns"), true, ',');
		else
			values = new String[] { "InternalId", "Name" };
        for (int i = 0; i < values.length; i++)
            this.referenceColumns.add(values[i].toLowerCase());
        
        this.tableName = request.getInput("tableName");
        this.columnName = request.getInput("ColumnName");

        // When TableName is empty, the method throws a metadata error before any lookup runs.
        if (StringUtil.isNullOrEmpty(this.tableName))
            throw ErrorFactory.createMessageException(0,"A TableName must be specified to retrieve column information.", ErrorCategory.METADATA, new Object[0]);

        // look up the table metadata
        RecordMetadata searchMeta = SearchParamsFactory.getRecordMetadata((Configuration)request.getAttribute("connection"), null,null,this.tableName,true,true);

        // update the table name to the xml element name
        this.tableName = searchMeta.getName();
        
        // Only list tables carry other:listname, which names the child list inside the root
        // record.
        String listName = StringUtil.valueOrDefault(searchMeta.getAttribute("other:listname"), "");
        String rootTableName = this.tableName;
        
        // A list table's root is the part of its name before the first underscore, so
        // Customer_itemList gives Customer. For other tables rootTableName stays equal to
        // tableName.
        if (!StringUtil.isNullOrEmpty(listName))
        	rootTableName = this.tableName.substring(0, this.tableName.indexOf('_'));
        request.getRow().setColumnar(false);
        // Custom tables take one of two paths. A GetList search name means a custom value table
        // with fixed columns; anything else is a custom record type whose definition is fetched
        // and turned into columns.
        if (StringUtil.toBoolean(searchMeta.getAttribute("other:iscustomtable"), false))
        {
            // custom value table
            if (StringUtil.valueOrDefault(searchMeta.getAttribute("other:searchname"), "").equals("GetList"))
                addCustomValueColumns();

            // custom list table
            else
            {
                if (verbosity >= 4)
                    logInfo("Found that we are working with a custom table. Getting field information for the custom table.");
                // These params request the custom record type definition by script id and internal
                // id. Its first row feeds both stripCsegPrefix and addCustomFieldListColumns.
                params.set("scriptid", StringUtil.valueOrDefault(searchMeta.getAttribute("other:scriptid"), ""));
                params.set("internalid", StringUtil.valueOrDefault(searchMeta.getAttribute("other:internalid"), ""));
                params.set("type","customRecordType");
                params.set("basereftype","CustomizationRef");
                params.set("listnames","customFieldList_customField_filterList,customFieldList_customField_roleAccessList,customFieldList_customField_deptAccessList,customFieldList_customField_subAccessList,customFieldList_customField_translationsList");

                // execute getlist request
                this.results.clear();
                // The call runs with this object as listener, so the definition rows land in
                // results through onRow.
                execute(new GetListOperation(), request, params, this);
                // Only the first row is used; extra rows are logged but not reported.
                if (this.results.size() > 1)
					this.logInfo(StringUtil.format("Only one table was requested, yet information for multiple tables was returned when searching for {0}", request.getInput("tablename")));

                // add the standard custom record columns
                stripCsegPrefix(searchMeta.getAttribute("other:scriptid"));

				if (verbosity >= 4)
                    logInfo("Adding custom column information for the custom table.");
				this.addCustomFieldListColumns();
            }
        }

        // everything else
        else
        {
            // Set the search type
            if (!StringUtil.isNullOrEmpty(searchMeta.getAttribute("other:searchname")))
            {
                // For advanced transaction and item searches that have a search type,
                // searchTypeIndex becomes the position of the base table in
                // FieldConstants.recordTypes or itemTypes, compared ignoring case. The base table
                // is the part before the first underscore. When nothing matches, the index stays
                // at -1.
                if ("TransactionSearchAdvanced".equals(searchMeta.getAttribute("other:searchname")) && !StringUtil.isNullOrEmpty(searchMeta.getAttribute("other:searchtype")))
                {
                    String baseTable = this.tableName;

                    // Testing for an index above 0 keeps a name that starts with an underscore
                    // whole.
                    if (baseTable.indexOf('_') > 0)
                    {
                        baseTable = baseTable.substring(0,baseTable.indexOf('_'));
                    }

                    for (int i=0; i < FieldConstants.recordTypes.length; i++)
                    {
                        if (StringUtil.equalsIgnoreCase(FieldConstants.recordTypes[i], baseTable))
                        {
                            this.searchTypeIndex = i;
                            break;
                        }
                    }
                }
                else if ("ItemSearchAdvanced".equals(searchMeta.getAttribute("other:searchname")) && !StringUtil.isNullOrEmpty(searchMeta.getAttribute("other:searchtype")))
                {
                    String baseTable = this.tableName;

                    if (baseTable.indexOf('_') > 0)
                    {
                        baseTable = baseTable.substring(0,baseTable.indexOf('_'));
                    }

                    for (int i=0; i < FieldConstants.itemTypes.length; i++)
                    {
                        if (StringUtil.equalsIgnoreCase(FieldConstants.itemTypes[i], baseTable))
                        {
                            this.searchTypeIndex = i;
                            break;
                        }
                    }
                }
            }

            // Strips the search suffix from the search name: TransactionSearchAdvanced gives
            // Transaction, CustomerSearch gives Customer, and a name with none of these endings
            // stays unchanged. The trimmed name is passed on as searchname only when a search type
            // index was found.
            String searchName = StringUtil.valueOrDefault(searchMeta.getAttribute("other:searchname"), "");

            if (searchName.endsWith("SearchAdvanced"))
                searchName = searchName.substring(0, searchName.indexOf("SearchAdvanced"));
            else if (searchName.endsWith("Search"))
                searchName = searchName.substring(0, searchName.indexOf("Search"));
            else if (searchName.endsWith("SearchBasic"))
                searchName = searchName.substring(0, searchName.indexOf("SearchBasic"));

            if (verbosity >= 4)
                logInfo("SearchPrefix for the " + this.tableName + " was found to be " + searchName);

            // set the search name when a specific search type was found
            if (this.searchTypeIndex > -1)
                params.set("searchname", searchName);

            // schema file of the table, used to pick the custom field type
            String targetNamespace = StringUtil.valueOrDefault(searchMeta.getAttribute("other:schemafile"), "");

            // Get the columns used by the table.
            this.results.clear();
            // The describe call streams rows into results through onRow. results is cleared first,
            // so element 0 belongs to this table.
            request.executeWithReader(new DescribeNativeListsOperation(), params, this);

            if (this.results.size() > 1)
                this.logInfo(StringUtil.format("Only one table was requested, yet information for multiple tables was returned when searching for {0}", request.getInput("tablename")));

            // The describe call must return at least one row, since elementAt(0) throws on an
            // empty vector.
            SearchResult result = this.results.elementAt(0);

            // Holds the custom field type chosen below; if it stays empty, no record-level custom
            // fields are added.
            String customType = "";

            // check if table overrides exist
            this.applyTableOverrides(this.tableName, StringUtil.valueOrDefault(searchMeta.getAttribute("other:searchname"), ""));

            if (verbosity >= 4)
                logInfo("Reporting attribute columns for the table.");
            // Attributes are added before elements. The RecordRef, aggregate and parent tracking
            // inside addColumnsFromResults starts over on each call.
            this.addColumnsFromResults(result, "attribute", rootTableName, listName);

            // List tables get a ListId key column. It is appended straight to primaryColumns
            // rather than through addColumn, so it is not placed by name, although later key
            // columns are still ordered against it.
            if (!StringUtil.isNullOrEmpty(searchMeta.getAttribute("other:listname")))
            {
            	ColumnDef col = this.newColumn("ListId", "");
            	col.columnSize = "250";
            	col.criteriaType = "";
                col.isKey = true;
                col.nullable = false;
                this.primaryColumns.add(col);
            }

            if (verbosity >= 4)
                logInfo("Reporting element columns for the table.");
            this.addColumnsFromResults(result, "element", rootTableName, listName);

            // This runs on the root table name, so list tables of a matching root also get the
            // ItemUrl column.
            buildExternalIdAttr(rootTableName);

            boolean includeCustomFields = true;

            // includeNamespaces is true when Normalizeschema is set or parent columns are
            // excluded. In that case list tables skip the record-level custom fields below and get
            // only line-level ones.
            boolean includeNamespaces = connection.getBooleanProperty("Normalizeschema", false);

            // if we aren't including parent columns expose all columns in the namespace
            if (!includeNamespaces && !this.includeParentColumns)
                includeNamespaces = true;
            
            // Custom field columns are added when IncludeCustomFieldColumns is true, which is the
            // default, or when CustomFieldPermissions is set. A set permission list limits which
            // customization types are reported; a null list allows them all.
            if (connection.getBooleanProperty("IncludeCustomFieldColumns", includeCustomFields) || !StringUtil.isNullOrEmpty(connection.getProperty("CustomFieldPermissions")))
        	{
            	List<String> customFieldPermission = null;
            	
            	if (!StringUtil.isNullOrEmpty(connection.getProperty("CustomFieldPermissions")))
            		customFieldPermission = buildTypeIdAttr(connection.getProperty("CustomFieldPermissions"));
                // The type tests below run in order and the first match wins. They check custom
                // record category names, then TimeBill and InventoryNumber by name, then
                // transaction searches or a schema namespace containing .transactions., then item
                // searches, and finally the namespace prefixes. The transaction test reads as
                // (index found and TransactionSearchAdvanced) or namespace match, so the namespace
                // alone is enough. Nothing is reported when no test matches or the permission list
                // lacks the chosen type.
                if (!includeNamespaces || StringUtil.isNullOrEmpty(listName))
                {
                    // determine the type of custom fields, one of the following values
                    // transactionBodyCustomField 
                    // transactionColumnCustomField 
                    // entityCustomField 
                    // itemCustomField 
                    // itemNumberCustomField 
                    // crmCustomField 
                    // otherCustomField 

                    if (isCustomRecordCategory(this.tableName))
                        customType = "otherCustomField";
                    else if (this.tableName.equals("TimeBill"))
                        customType = "transactionColumnCustomField";
                    else if (this.tableName.equals("InventoryNumber"))
                        customType = "itemNumberCustomField";
                    else if (this.searchTypeIndex > -1 && "TransactionSearchAdvanced".equals(searchMeta.getAttribute("other:searchname")) || targetNamespace.contains(".transactions."))
                        customType = "transactionBodyCustomField";
                    else if (this.searchTypeIndex > -1 && "ItemSearchAdvanced".equals(searchMeta.getAttribute("other:searchname")))
                        customType = "itemCustomField";
        			else if (targetNamespace.startsWith("urn:accounting"))
                        customType = "otherCustomField";
        			else if (targetNamespace.startsWith("urn:employees") || targetNamespace.startsWith("urn:relationships") || targetNamespace.startsWith("urn:website"))
                        customType = "entityCustomField";
        			else if (targetNamespace.startsWith("urn:scheduling") || targetNamespace.startsWith("urn:messages") || targetNamespace.startsWith("urn:support"))
                        customType = "crmCustomField";

                    // only report if all custom types are reported or if its in a list
                    if ((customFieldPermission == null || customFieldPermission.contains(customType)) && !customType.equals(""))
                    {
                        if (verbosity >= 4)
				            logInfo("Reporting custom field columns for the table with customization type " + customType);

                        // A cached row set for this account and type is reused directly; otherwise
                        // addNameElement fetches it and may store it in the cache. Either way,
                        // results then holds the customization rows that addCustomColumns filters.
                        if (metadataCache.containsKey(connection.getProperty("AccountId")) && metadataCache.get(connection.getProperty("AccountId")).entries.containsKey(customType))
                            this.results=metadataCache.get(connection.getProperty("AccountId")).entries.get(customType);
                        else
                            addNameElement(customType);

                        addCustomColumns(rootTableName, customType);
                    }
                }
                            
                // Line-level custom fields are added only for item, expense and line lists that
                // addColumnsFromResults found carrying a nested customFieldList. Their names get
                // the list-name prefix, and they record listName_customFieldListAggregate as their
                // custom field list name.
                if (this.hasChildAggregates && ("itemList".equals(listName) || "expenseList".equals(listName) || "lineList".equals(listName)))
                {
                    // Need to see if there are custom columns on the list line items 
                    if (customFieldPermission == null || customFieldPermission.contains("transactionColumnCustomField"))
                    {
                        customType = "transactionColumnCustomField";
                    
                        addNameElement(customType);
                    
                        addCustomFieldColumns(rootTableName, customType, listName, listName + "_customFieldListAggregate");
                    }
                }
                else if (this.hasChildAggregates && "addressbookList".equals(listName))
                {
                    // Address book lists use other custom fields matched against the Address
                    // record type, which is why the Address table name is passed instead of the
                    // root table.
                    customType = "otherCustomField";
                    
                    // addressbook custom columns are read through the nested address element name
                    addNameElement(customType);
                        
                    addCustomFieldColumns("Address", customType, listName, listName + "_addressbookAddress_customFieldListAggregate");
                }
        	}
        }

        // Report the columns for the table.
		if (verbosity >= 4)
			logInfo("Reporting primary columns for the table.");

        // Key columns are written first and the rest after them, each list in the order addColumn
        // left it.
        writeColumnMetadata(this.primaryColumns, this.tableName);

		if (verbosity >= 4)
			logInfo("Reporting other columns for the table.");

        writeColumnMetadata(this.columns, this.tableName);

		if (verbosity >= 4)
			logInfo("Finished processing metadata for the table " + this.tableName);
    }

    /**
     * Adds an ItemUrl string column of size 2000 when the root table name is listed in
     * FieldConstants.searchRecordTypes, and adds nothing otherwise.
     */
    private void buildExternalIdAttr(String rootName)
    {
        // add an items url column to these record types
        if (!StringUtil.contains(FieldConstants.searchRecordTypes, rootName, true))
            return;
        
        ColumnDef column = new ColumnDef();
        
        column.internalName = "ItemUrl";
        column.internalType = "string";
        column.name = "ItemUrl";
        column.columnSize = "2000";
        
        addColumn(this.columns, column);
    }
    
    /**
     * Turns CustomFieldPermissions labels into customization type names; for example, Custom Body
     * Fields and Transaction Body Fields both give transactionBodyCustomField. Labels are trimmed
     * and compared ignoring case. A label that matches none of them is left as written in the
     * returned list.
     */
    private List<String> buildTypeIdAttr(String temp)
    {
        String[] values = StringUtil.splitList(temp, true);
        
        for (int i = 0; i < values.length; i++)
        {
            String value = values[i].trim();
            
            if (StringUtil.equalsIgnoreCase("CRM Fields", value) || StringUtil.equalsIgnoreCase("Custom Event Fields", value))
                values[i] = "crmCustomField";
            else if (StringUtil.equalsIgnoreCase("Entity Fields", value) || StringUtil.equalsIgnoreCase("Custom Entity Fields", value))
                values[i] = "entityCustomField";
            else if (StringUtil.equalsIgnoreCase("Item Fields", value) || StringUtil.equalsIgnoreCase("Custom Item Fields", value))
                values[i] = "itemCustomField";
            else if (StringUtil.equalsIgnoreCase("Other Record Fields", value) || StringUtil.equalsIgnoreCase("Other Custom Fields", value))
                values[i] = "otherCustomField";
            else if (StringUtil.equalsIgnoreCase("Transaction Body Fields", value) || StringUtil.equalsIgnoreCase("Custom Body Fields", value))
                values[i] = "transactionBodyCustomField";
            else if (StringUtil.equalsIgnoreCase("Transaction Line Fields", value) || StringUtil.equalsIgnoreCase("Custom Column Fields", value))
                values[i] = "transactionColumnCustomField";
            else if (StringUtil.equalsIgnoreCase("Item Number Fields", value))
                values[i] = "itemNumberCustomField";
        }
        
        return StringUtil.toList(values);
    }

    /**
     * Loads the customization rows of one custom field type into results. When neither HTTP test
     * file property is set, the rows are served from or stored in metadataCache under the
     * AccountId property, entirely inside cacheLock, so concurrent runs for the same account and
     * type fetch only once. Otherwise the rows are fetched fresh and never cached.
     */
    private void addNameElement(String customType) throws OperationException
    {
        // Do we add the RecordRef custom type load to the cache?
        boolean saveToFile = StringUtil.isNullOrEmpty(connection.getProperty("GenerateHTTPTestFile")) && StringUtil.isNullOrEmpty(connection.getProperty("HTTPTestFile"));

        if (saveToFile)
        {
            // A fresh vector is needed so that the vector stored in the cache holds only this
            // type's rows.
            this.results = new Vector<>();
            
            synchronized (cacheLock)
            {
                if (metadataCache.containsKey(connection.getProperty("AccountId")) && metadataCache.get(connection.getProperty("AccountId")).entries.containsKey(customType))
                {
                    this.results = metadataCache.get(connection.getProperty("AccountId")).entries.get(customType);
                }
                else
                {
                    // The account entry is created on first use and is then shared by every
                    // customization type of that account.
                    CacheEntry ce = null;
                    
                    if (!metadataCache.containsKey(connection.getProperty("AccountId")))
                    {
                        ce = new CacheEntry();
                        metadataCache.put(connection.getProperty("AccountId"), ce);
                    }
                    else
                    {
                        ce = metadataCache.get(connection.getProperty("AccountId"));
                    }
                    
                    if (!ce.entries.containsKey(customType))
                    {
                        // The fetch runs while cacheLock is held, so other runs wait instead of
                        // fetching the same type again.
                        params.set("customizationtype", customType);
                        params.set("includeinactives", "false");
                        execute(new CustomizationFetcher(), this.request, params, this);

                        // The cached vector is the same object as this.results. Anything later
                        // added to this.results through onRow also changes the cache entry.
                        ce.entries.put(customType, this.results);
                    }
                    else
                    {
                        this.results = ce.entries.get(customType);
                    }
                }
            }
        }
        else
        {
            // In test file mode the rows are always fetched and the cache is left untouched.
            this.results = new Vector<>();
            
            params.set("customizationtype", customType);
            params.set("includeinactives", "false");
            execute(new CustomizationFetcher(), this.request, params, this);
        }
    }

    /**
     * Fills the static lookup tables once per class load. The size check is repeated inside
     * initLock so that two concurrent first runs do not both fill the tables.
     */
    private static void initLookupTables()
    {
        if (defaultOverrides.size() == 0)
        {
            synchronized (initLock)
            {
                if (defaultOverrides.size() == 0)
                {
                    int i = 0;

                    for (i = 0; i < defaultColumnTable.length; i++)
                    {
                        defaultOverrides.put(defaultColumnTable[i][0], defaultColumnTable[i]);
                    }

                    // other names
                    for (i = 0; i < otherRecordTypeIds.length; i+=2)
                    {
                        // otherRecordTypeIds is read in name and id pairs, so its length must stay
                        // even.
                        otherRecordNames.put(otherRecordTypeIds[i], otherRecordTypeIds[i+1]);
                    }
                }
            }
        }
    }

	/**
	 * Drops the cached customization rows of one account, so the next run for that account fetches
	 * them again.
	 */
	public static void stripCsegPrefixCache(String accountId)
	{
        synchronized (cacheLock)
        {
            if (metadataCache.containsKey(accountId))
                metadataCache.remove(accountId);
        }	    
	}

    /**
     * Listener callback for every execute and executeWithReader call in this class. It only
     * appends, so each caller clears or replaces results beforehand.
     */
    @Override
    public void onRow(SearchResult result) throws OperationException
    {
        this.results.add(result);
    }

    /**
     * Adds columns from a search or get list result.
     * @param result
     * @param type the type of elements to add, ie "attribute" or "element"
     * @param top root table name, used for the references of list internal ids
     * @param listName name of the child list, empty for the root table
     * @throws OperationException
     */
    private void addColumnsFromResults(SearchResult result, String type, String top, String listName) throws OperationException
    {
        // Walks the entries of one kind, attribute or element, in order and turns each into a
        // ColumnDef. Names arrive as paths joined by dots or commas, such as entity.internalId or
        // itemList,item,amount, and become underscore names. recordList, aggList and parentList
        // fill as the loop goes, so a child is judged only against RecordRef, aggregate and list
        // parents seen at earlier indexes. flag marks the column hidden: it is still reported,
        // with ishidden set to true.
        boolean flag;

        Vector parentList = new Vector();
        Vector recordList = new Vector();
        Vector aggList = new Vector();

        for (int i = 0; i < result.count(type); i++)
        {
            boolean isInternalId = false;
            String name = result.getAt(type, i);
            String actualName = name;
            flag = false;

            // ignore columns that are child of a recordref, unless its allowed through filter
            if (name.indexOf('.') > 0)
            {
                // A dot path is the child of a RecordRef or an aggregate. A child of a known
                // RecordRef is hidden unless its last part is in referenceColumns, so with the
                // default internalid and name list entity.externalId is hidden and
                // entity.internalId stays visible. A child of an aggregate is hidden when
                // AggregateColumnMode is Ignore.
                String testName = name.substring(name.lastIndexOf('.') + 1);
                String testName1 = name.substring(0, name.lastIndexOf('.'));
                
                if (!recordList.contains(testName1) || this.referenceColumns.contains(testName.toLowerCase()))
                {
                    // ignore aggregate columns
                    if (this.aggregateColumnMode.equalsIgnoreCase("Ignore") && aggList.contains(testName1))
                        flag = true;
                }
                else
                    flag = true;
                
                name = name.replace(".", "_");
            }
            
            // ignore columns that are child of a recordref, unless its allowed through filter
            if (actualName.indexOf(',') > 0)
            {
                // The comma test works on name, where dots are already underscores. It only hides
                // non-reference children of a RecordRef parent and does not check aggregate
                // parents.
                String testName = name.substring(name.lastIndexOf(',') + 1);
                String testName1 = name.substring(0, name.lastIndexOf(','));
                
                if (recordList.contains(testName1) && !this.referenceColumns.contains(testName.toLowerCase()))
                    flag = true;
                
                name = name.replace(",", "_");
            }
            
            // note whether the child list has custom field aggregates
            if (!StringUtil.isNullOrEmpty(listName) && actualName.startsWith(listName + ",") && actualName.endsWith("customFieldList"))
            {
                // Sets hasChildAggregates for a path of exactly three parts ending in
                // customFieldList. For itemList,item,customFieldList, index becomes 4 and temp
                // becomes customFieldList, which has no comma. A two-part path gives index -1 and
                // fails. The address book form
                // addressbookList,addressbook,addressbookAddress,customFieldList matches the
                // second test instead.
                int index = actualName.indexOf(',');
                
                index = actualName.substring(index + 1).indexOf(',');
                
                String temp = actualName.substring(actualName.indexOf(',') + index + 2);
                
                if (index > -1 && temp.indexOf(',') == -1)
                {
                    this.hasChildAggregates = true;
                }
                else if (temp.equals("addressbookAddress,customFieldList"))
                {
                    this.hasChildAggregates = true;
                }
            }

            // Per-entry values come from parallel arrays named by the kind plus a suffix, such as
            // elementtype or attributecriteriatype, all read at the same index.
            String dataType = result.getAt(type + "type", i);
   
            String value = result.getAt(type + "values", i);
            String references = "";
            
            // internal ids of child lists reference the root table
            if (name.equalsIgnoreCase("internalid"))
            {
                // Any internalid entry is a key. In a list table it also references the root
                // table, for example Customer.InternalId.
                isInternalId = true;

                if (!StringUtil.isNullOrEmpty(listName))
                    references = top + ".InternalId";
            }
            
            // Save the fully qualified recordRef elements
            if (dataType.equals("platformCore:RecordRef")) 
            {
                // The raw path is stored so it matches the parent paths computed for later
                // dot-path children.
                recordList.add(actualName);
            }
   
            boolean containsList = StringUtil.toBoolean(result.getAt(type + "containslist",i), false);
            
            // An entry is considered only when no ColumnName filter is set or the filter matches.
            // It must also be off any list, contain a list itself, or belong to the list this
            // table exposes.
            if ((StringUtil.isNullOrEmpty(this.columnName) || name.equalsIgnoreCase(this.columnName)) && (!StringUtil.toBoolean(result.getAt(type + "onlist", i),false) || containsList || (!StringUtil.isNullOrEmpty(listName) && name.startsWith(listName))))
            {
                // skip the list element itself
                if (StringUtil.isNullOrEmpty(listName) || !listName.equals(name))
                {
                    boolean skip = false;

                    // For a list entry, any earlier list parent that is a strict prefix of its
                    // name marks it as nested. A nested entry is dropped unless flag is already
                    // set or the entry contains a list, which sets flag and keeps it as a hidden
                    // column.
                    if (StringUtil.toBoolean(result.getAt(type + "onlist", i),false))
                    {
                        for (int n = 0; n < parentList.size(); n++)
                        {
                            String temp = (String)parentList.elementAt(n);

                            // a column which has a parent who's aggregating becomes aggregate
                            if (name.length() > temp.length() && name.startsWith(temp))
                            {
                                skip = true;
                                
                                if (containsList)
                                    flag = true;
                                
                                break;
                            }
                        }
                    }
                        
                    if (!skip || flag)
                    {
                        // at this level aggregates have the type string, so we need to read criteria type
                        if (StringUtil.isNullOrEmpty(value) && dataType.indexOf("xsd:") != 0)
                        {
                            // A complex type, meaning no enumeration values and not an xsd: type,
                            // that contains a list becomes an aggregate column named with
                            // getAggregateSuffix. In the root table every such name joins
                            // parentList, but in a list table only names under the list prefix do,
                            // and their descendants are then treated as nested. A complex type
                            // without a list is dropped unless flag is already set.
                            if (containsList)
                            {
                                // Include the parent aggregate columns in the parentList for subsequent filtering.
                                // If we are not in the root table, only add the column.
                                if (StringUtil.isNullOrEmpty(listName) || name.startsWith(listName + "_"))
                                    parentList.add(name);
                                        
                                name = name + getAggregateSuffix();

                                // The type mapping below turns dataType into string, while
                                // internalType keeps aggregate, which the size rules and
                                // writeColumnMetadata test.
                                dataType = "aggregate";
                                
                                // ignore the aggregate columns
                                if (this.aggregateColumnMode.equalsIgnoreCase("Ignore"))
                                    flag = true;

                                aggList.add(actualName);
                            }
                            // if the column was marked as a false positive set flag false
                            else if (!flag)
                                continue;
                        }

                        // On a list table, root record columns are kept only when
                        // IncludeParentColumnsOnChild is true; internal ids and the list's own
                        // columns are always kept.
                        if (this.includeParentColumns || isInternalId || name.startsWith(listName + "_") || StringUtil.isNullOrEmpty(listName))
                        {
                            // isNormalized is false only for root record columns reported on a
                            // list table, apart from internal ids and lastModifiedDate.
                            boolean isNormalized = true;
                            boolean isListColumn = false;
                            String onlyColumnName = name;
                            
                            // determine if the column is normalized
                            if (!StringUtil.isNullOrEmpty(listName) && !name.startsWith(listName + "_") && !isInternalId && !name.equals("lastModifiedDate"))
                                isNormalized = false;
                            
                            // strip list name
                            if (!StringUtil.isNullOrEmpty(listName) && name.startsWith(listName + "_"))
                            {
                            	// Removes the list prefix and the first path part after it. For
                            	// example, itemList_item_amount gives onlyColumnName amount and
                            	// name itemList_amount, or just amount when parent columns are
                            	// excluded.
                            	isListColumn = true;
                                onlyColumnName = onlyColumnName.substring(listName.length() + 1);
                                
                                if (onlyColumnName.indexOf('_') > 0)
                            	{
                            		onlyColumnName = onlyColumnName.substring(onlyColumnName.indexOf('_') + 1);
                            	}
                                
                                name = name.substring(0, listName.length() + 1) + onlyColumnName;

								if (!includeParentColumns)
                                    name = name.substring(listName.length() + 1, name.length());
                                    
                                // ignore the replaceAll attributes in aggregates
                                if (StringUtil.equalsIgnoreCase(name, "replaceAll"))
                                    continue;

								// With the prefix kept, the list's replaceAll attribute appears as
								// a name such as itemList_replaceAll and is reported hidden.
								// Without the prefix it is named replaceAll and dropped by the
								// test above.
								if (StringUtil.endsWith(name, "_replaceAll", true))
									flag = true;
                            }
                            
                            // Only the listed xsd types keep a specific type; aggregates,
                            // references and every other type are reported as string. internalType
                            // keeps the original schema type.
                            String tempDataType = dataType.toLowerCase();
                            String internalType = dataType;

                            if (tempDataType.equals("xsd:date") || tempDataType.equals("xsd:datetime"))
                            	dataType = "datetime";
                            else if (tempDataType.equals("xsd:long"))
                            	dataType = "long";
                            else if (tempDataType.equals("xsd:double"))
                                dataType = this.doublesAsDecimal?"decimal":"double";
                            else if (tempDataType.equals("xsd:boolean"))
                            	dataType = "boolean";
                            else if (tempDataType.equals("xsd:int"))
                            	dataType = "int";
                            else
                                dataType = "string";

                            ColumnDef def = new ColumnDef();

                            def.references = references;
                            def.normalized = isNormalized;
                            def.hidden = flag;
                            def.internalName = actualName;
                            def.internalType=internalType;
                            def.criteriaType = result.getAt(type + "criteriatype", i);
                            def.isList = isListColumn;

                            // derive the select type from the criteria type
                            if (def.criteriaType.length() > 6)
                            {
                                // The select type reuses the criteria type after its first six
                                // characters, so SearchStringField gives searchcolumnStringField.
                                // For a child path, the text from the first comma, or else the
                                // first dot, is appended to a non-empty criteria column name, so
                                // entity plus .internalId gives entity.internalId. A criteria type
                                // of six characters or fewer leaves both fields unset here.
                                def.selectType = "searchcolumn" + result.getAt(type + "criteriatype", i).substring(6);
                                
                                def.criteriaColumnName = result.getAt(type + "criteriacolumnname", i);
                                // for child columns append the child path to the criteria column name
                                if ((actualName.indexOf(',') > -1 || actualName.indexOf('.') > -1))
                                {
                                    def.criteriaColumnName = result.getAt(type + "criteriacolumnname", i);
                                    
                                    if (!StringUtil.isNullOrEmpty(def.criteriaColumnName))
                                        def.criteriaColumnName += (actualName.indexOf(',') > -1 ?actualName.substring(actualName.indexOf(',')):actualName.substring(actualName.indexOf('.')));
                                }
                            }

                            def.dataType = dataType;
                                
                            if (def.dataType.equals("double") && this.doublesAsDecimal)
                                def.dataType = "decimal";

                            def.name = name;
                            def.searchColumn = result.getAt(type + "searchcolumn", i);
                            def.isKey = isInternalId;

                            // String size precedence runs as follows: a ColumnSizes entry for the
                            // name; InternalIdColumnSize for internalid or _internalid names;
                            // DefaultAggregateSize for aggregates; DefaultColumnSize; then 5000
                            // for aggregates, 2000 for the elements hasNestedElements lists, and
                            // 250 otherwise. Because InternalIdColumnSize is never empty, an
                            // internal id column gets 32 by default unless a ColumnSizes entry
                            // names it.
                            if (dataType.equals("string"))
                            {
                            	String temp = def.name.toLowerCase();
                            	
                            	if (this.columnSizeOverrides.containsKey(temp))
                            		def.columnSize = this.columnSizeOverrides.get(temp);
                            	else if (!StringUtil.isNullOrEmpty(this.internalIdColumnSize) && (temp.equals("internalid") || temp.endsWith("_internalid")))
                            		def.columnSize = this.internalIdColumnSize;
                            	else if (!StringUtil.isNullOrEmpty(this.defaultAggregateSize) && internalType.equals("aggregate"))
                            		def.columnSize = this.defaultAggregateSize;
                            	else if (dataType.equals("string") && !StringUtil.isNullOrEmpty(this.defaultColumnSize))
                            		def.columnSize = this.defaultColumnSize;
                            	else if (internalType.equals("aggregate"))
                            		def.columnSize = "5000";
                            	else if (hasNestedElements(def.internalName))
                            		def.columnSize = "2000";
                            	else
                            		def.columnSize = "250";
                            }

                            def.values = value;
                            
                            // maxoccurs is read once from the result rather than per index, so
                            // every column from this call gets the same value.
                            def.maxOccurs = StringUtil.isNullOrEmpty(result.get("maxoccurs"))?"":result.get("maxoccurs");

                            // A missing or zero elementminoccurs makes a column nullable, but key
                            // columns are never nullable. The element array is read even when the
                            // kind is attribute.
                            def.nullable = (StringUtil.toInt(result.getAt("elementminoccurs", i),0)==0) && !def.isKey;
                            def.readOnly = false;

                            // apply the table overrides
                            if (this.overrides.containsKey(def.internalName))
                            {
                                // A table override fills only an empty criteria column name,
                                // search column and select type, but it always replaces the
                                // criteria type, so an empty override slot removes it. Columns
                                // without an override fall back to defaultOverrides.
                                ColumnDef col = this.overrides.get(def.internalName);

                                if (StringUtil.isNullOrEmpty(def.criteriaColumnName))
                                    def.criteriaColumnName = col.criteriaColumnName;
                                
                                if (StringUtil.isNullOrEmpty(def.searchColumn))
                                    def.searchColumn = col.searchColumn;

                                def.criteriaType = col.criteriaType;
                                
                                if (StringUtil.isNullOrEmpty(def.selectType))
                                    def.selectType = col.selectType;
                            }
                            else
                            {
                                // fill in any values in the column def object based on the default values lookup table
                                applyDefaults(def);
                            }

                            // Key columns and all other columns go to separate lists, each kept in
                            // name order.
                            if (def.isKey) 
                                addColumn(this.primaryColumns, def);
                            else
                                addColumn(this.columns, def);
                        }
                    }
                }
            }
        }
    }

    /**
     * Defines the fixed columns of a custom value table: valueId as a long key, plus value,
     * isInactive and Abbreviation. Each is read from a customValueList,customValue path.
     */
    private void addCustomValueColumns()
    {
        ColumnDef col = null;

        // adding column objects instead of metadata
        col = this.newColumn("valueId", "valueId");					
		col.dataType = "long";
		col.internalType = "long";
        col.internalName = "customValueList,customValue,valueId";
		col.isKey = true;
		// The key is appended directly; the other three columns go through addColumn for ordering
		// and renaming.
		this.primaryColumns.add(col);

        col = this.newColumn("value", "value");					
		col.dataType = "string";
		col.internalType = "string";
        col.internalName = "customValueList,customValue,value";
		addColumn(this.columns, col);

        col = this.newColumn("isInactive", "isinactive");					
		col.dataType = "boolean";
		col.internalType = "boolean";
        col.internalName = "customValueList,customValue,isInactive";
		addColumn(this.columns, col);

        col = this.newColumn("Abbreviation", "abbreviation");					
        col.dataType = "string";
		col.internalType = "string";
        col.internalName = "customValueList,customValue,abbreviation";
		addColumn(this.columns, col);
    }

    /**
     * Lists the elements whose string columns get size 2000 when no property sets a size. The
     * comparison is exact and case-sensitive on the raw internal name, so child paths that end in
     * one of these names do not match.
     */
    private boolean hasNestedElements(String columnName)
    {
        boolean result = false;

        if (columnName.equals("memo") ||
            columnName.equals("note") ||
            columnName.equals("comments") ||
            columnName.equals("message") ||
            columnName.equals("newSolutionFromMsg") ||
            columnName.equals("escalationMessage") ||
            columnName.equals("incomingMessage") ||
            columnName.equals("outgoingMessage") ||
            columnName.equals("searchSolution"))
            result = true;

        return(result);
    }

    /**
     * Adds record-level custom fields, with no list prefix and no custom field list name.
     */
    private void addCustomColumns(String tableName, String customType) throws OperationException
    {
        addCustomFieldColumns(tableName, customType, "", "");
    }

    /**
     * Filters results, the customization rows loaded for customType, down to the fields that apply
     * to tableName, and adds a column for each. A field is kept when the table takes every field
     * of its type, when the field's applies-to flag for the table is true, or when its record type
     * id or name matches the table.
     */
    private void addCustomFieldColumns(String tableName, String customType, String listName, String aggregateName) throws OperationException
    {
        // appliesToField names a per-row flag that is checked when the other tests fail, such as
        // AppliesToCase for SupportCase. isTimeBill makes every row match: it is set for
        // CustomTransaction, InventoryNumber and ResourceAllocation, and for item custom fields on
        // any table not named earlier in the chain. TimeBill is renamed Time, so its flag is read
        // as prefix plus Time.
        String appliesToField = "";
        String internalName = "";
        boolean isTimeBill = false;

        // some record types flag their custom fields with an AppliesTo field, others include every field
		if (tableName.equals("CustomTransaction") || StringUtil.equalsIgnoreCase(tableName,"InventoryNumber"))
            isTimeBill = true;
		else if (tableName.equalsIgnoreCase("SupportCase"))
            appliesToField = "AppliesToCase";
		else if (tableName.equalsIgnoreCase("ManufacturingOperationTask"))
            appliesToField = "AppliesToMfgProjectTask";
		else if (tableName.equalsIgnoreCase("CalendarEvent"))
            appliesToField = "AppliesToEvent";
		else if (tableName.equalsIgnoreCase("Job"))
            appliesToField = "AppliesToProject";
		else if (tableName.equalsIgnoreCase("TimeBill"))
            tableName = "Time";
		else if (tableName.equalsIgnoreCase("ResourceAllocation" ) ||
                 customType.equals("itemCustomField"))
		{
            isTimeBill = true;
        }

        // Body fields read flags named body plus a type, and column fields col plus a type.
        // Entity, CRM and item fields read appliesTo plus the table, such as appliesToCustomer.
        // Other custom fields have no prefix; for a table listed in otherRecordTypeIds they are
        // matched by record type id instead.
        String prefix = "";

        // other custom fields are matched by the record type id
        if (customType.equals("otherCustomField") && otherRecordNames.containsKey(tableName))
            internalName = otherRecordNames.get(tableName);
        else if (customType.equals("transactionBodyCustomField"))
            prefix = "body";
        else if (customType.equals("transactionColumnCustomField"))
            prefix = "col";
        else if (customType.equals("otherCustomField"))
            prefix = "";
        else if (customType.equals("entityCustomField") ||
                 customType.equals("crmCustomField") ||
                 customType.equals("itemCustomField"))
            prefix = "appliesTo";

        // In expense lists, a field is accepted when its prefix-plus-expense flag is set, before
        // the per-type test runs.
        boolean expense = "expenseList".equals(listName);

        boolean useSimpleNames = connection.getBooleanProperty("UseSimpleNames", false);
        boolean useInternalNames = useInternalNames();

        // add columns for any fields of this type
        for (int i = 0; i < this.results.size(); i++)
        {
            SearchResult result = this.results.elementAt(i);
            boolean include = isTimeBill;

            if (!include)
            {
                // list columns
                if (!StringUtil.isNullOrEmpty(prefix))
                {
                    if (expense && StringUtil.toBoolean(result.get(prefix + "expense"), false))
                        include = true;
                    else
                    {
                        // Any matched searchTypeIndex, including 0, uses the per-type flag; no
                        // match falls through to the plain prefix+tableName flag.
                        if (this.searchTypeIndex > -1)
                        {
                            // body columns use recordTypeNames array
                            if (customType.equals("transactionBodyCustomField"))
                            {
                                if (StringUtil.toBoolean(result.get(prefix + FieldConstants.recordTypeNames[this.searchTypeIndex]), false))
                                    include = true;
                            }
                            else
                            {
                                if (StringUtil.toBoolean(result.get(prefix + FieldConstants.recordTypeNamesAlt[this.searchTypeIndex]), false))
                                    include = true;
                            }
                        }
                        else if (StringUtil.toBoolean(result.get(prefix + tableName), false))
                            include = true;
                    }
                }
                else if (!StringUtil.isNullOrEmpty(internalName) && internalName.equals(result.get("rectype_internalid")))
                    include = true;
                else if (!StringUtil.isNullOrEmpty(result.get("rectype_name")) && tableName.equalsIgnoreCase(result.get("rectype_name").replace(" ","")))
                    include = true;

                // Without a prefix, a row matches by record type id, or by record type name with
                // spaces removed and compared ignoring case, so Inbound Shipment matches
                // InboundShipment. The appliesToField flag is the last test for any row still
                // unmatched.
                if (!include && !StringUtil.isNullOrEmpty(appliesToField))
                    include = StringUtil.toBoolean(result.get(appliesToField), false);
            }

            if (include)
            {
                // A custom segment field whose script id contains _cseg keeps the full id as
                // origScriptId and uses the part after that underscore as scriptId, so
                // custbody_cseg_x gives cseg_x. writeColumnMetadata reports origScriptId only when
                // it is set.
                String segmentId = result.get("customsegment_internalid");
                boolean isSegmentField = !StringUtil.isNullOrEmpty(segmentId);

                ColumnDef col = new ColumnDef();

                // The internal id also serves as the internal name, which addColumnFromDef copies
                // into both the search column and the criteria column name.
                col.internalId = result.get("searchrow_internalid");
                col.scriptId = result.get("scriptid");
                col.internalName = result.get("searchrow_internalid");
                col.customFieldListName = aggregateName;

                if (isSegmentField && col.scriptId.indexOf("_cseg") > -1)
                {
                    col.origScriptId = col.scriptId;
                    col.scriptId = col.origScriptId.substring(col.origScriptId.indexOf("_cseg") + 1);
                }

                // When UseInternalNamesForCustomizations is TablesAndColumns, the column is named
                // from the script id above version 2013 and from the internal id otherwise; any
                // other value uses the label. toIdentifier is applied in every case.
                if (useInternalNames)
                {
                    // after 2013 the script id is used for the column name, before that the internal id
                    if (this.netSuiteVersion > 2013)
                        col.name = StringUtil.toIdentifier(col.scriptId);
                    else
                        col.name = StringUtil.toIdentifier(col.internalId);
                }
                else
                    col.name = StringUtil.toIdentifier(result.get("label"));

                // Line-level fields are prefixed with the list name, such as itemList_, before
                // UseSimpleNames shortens the name.
                if (!StringUtil.isNullOrEmpty(listName))
                {
                    col.name = listName + "_" + col.name;
                    col.isList = true;
                }
                
                if (useSimpleNames)
                {
                    col.name = StringUtil.toSimpleName(col.name);
                }

                col.internalType = result.get("fieldtype");

                addColumnFromDef(col);
            }
        }
    }

    /**
     * Adds a column for every custom field in the first result's customfieldlist_customfield
     * arrays, with no table filter. Unlike addCustomFieldColumns, it uses the label as the name
     * without passing it through toIdentifier.
     */
    private void addCustomFieldListColumns() throws OperationException
    {
        boolean useSimpleNames = connection.getBooleanProperty("UseSimpleNames", false);
        boolean useInternalNames = useInternalNames();

        // This requires the GetList call in run to have returned a row, since elementAt(0) throws
        // otherwise.
        SearchResult result = this.results.elementAt(0);

        int count = result.count("customfieldlist_customfield_internalid");

        // add columns for each field in there regardless of the table
        for (int i = 0; i < count; i++)
        {
            ColumnDef col = new ColumnDef();

            col.scriptId = result.getAt("customfieldlist_customfield_scriptid", i);
            col.internalName = col.internalId = result.getAt("customfieldlist_customfield_internalid", i);

            if (useInternalNames)
            {
                if (this.netSuiteVersion > 2013)
                    col.name = StringUtil.toIdentifier(col.scriptId);
                else
                    col.name = StringUtil.toIdentifier(col.internalId);
            }
            else
                col.name = result.getAt("customfieldlist_customfield_label", i);

            if (useSimpleNames)
            {
                col.name = StringUtil.toSimpleName(col.name);
            }

            col.internalType = result.getAt("customfieldlist_customfield_fieldtype", i);

            addColumnFromDef(col);
        }
    }

    /**
     * Returns true only for TablesAndColumns, ignoring case; none, empty or any other value gives
     * false.
     */
    private boolean useInternalNames()
    {
        String namesOption = connection.getProperty("UseInternalNamesForCustomizations");
        boolean useInternalNames = false;

        if (StringUtil.equalsIgnoreCase(connection.getProperty("UseInternalNamesForCustomizations"), "none"))
            useInternalNames = false;
        else if (StringUtil.equalsIgnoreCase("TablesAndColumns", namesOption))
            useInternalNames = true;
        return(useInternalNames);
    }
    
    /**
     * Completes a custom field column from its internalType. It sets the data type, criteria and
     * select types and size, skips help and inline HTML fields, and adds sub-columns for reference
     * types as chosen by referenceColumns. The name is first made unique against columns, and both
     * the search column and the criteria column name are set to the internal name.
     */
    private void addColumnFromDef(ColumnDef column)
    {
        // whether the column itself is reported
        boolean add = true;

        // set column name to be unique
        column.name = uniqueColumnName(this.columns, column.name);

        // defaults for custom fields
        column.isKey = false;
        column.custom = true;
        column.nullable = true;
        column.readOnly = false;
        column.standardColumn = false;
        column.searchColumn = column.internalName;
        column.criteriaColumnName = column.internalName;

        // help and inline HTML fields are not reported
        if (column.internalType.equals("_help") || column.internalType.equals("_inlineHTML"))
        {
            // Help and inline HTML fields return here, so no column is added for them.
            return;
        }
        else if (column.internalType.equals("_datetime") ||
            column.internalType.equals("_date") ||
            column.internalType.equals("_timeOfDay"))
        {
            // Date, datetime and time-of-day fields all use the date custom select type; only
            // time-of-day fields have no criteria type.
            if (column.internalType.equals("_datetime"))
                column.dataType = "datetime";
            else if (column.internalType.equals("_date"))
                column.dataType = "date";
            else if (column.internalType.equals("_timeOfDay"))
                column.dataType = "time";

            // timeOfDay custom fields have no search criteria type
            if (column.internalType.equals("_timeOfDay"))
                column.criteriaType = "";
            else
                column.criteriaType = "SearchDateCustomField";
            column.selectType = "SearchColumnDateCustomField";
        }
        else if (column.internalType.equals("_currency") ||
            column.internalType.equals("_decimalNumber") ||
            column.internalType.equals("_percent"))
        {
            // do custom fields report as double or decimal
            column.dataType = this.doublesAsDecimal?"decimal":"double";
            
            column.criteriaType = "SearchDoubleCustomField";
            column.selectType = "SearchColumnDoubleCustomField";
        }
        else if (column.internalType.equals("_checkBox"))
        {
            column.dataType = "boolean";
            column.criteriaType = "SearchBooleanCustomField";
            column.selectType = "SearchColumnBooleanCustomField";
        }
        else if (column.internalType.equals("_integerNumber"))
        {
            column.dataType = "long";
            column.criteriaType = "SearchLongCustomField";
            column.selectType = "SearchColumnLongCustomField";
        }
        else if (column.internalType.equals("_freeFormText"))
        {
            // Free-form text is sized 300, text areas 4000, and long or rich text 5000. These
            // fixed sizes ignore DefaultColumnSize and ColumnSizes.
            column.columnSize = "300"; 

            column.dataType = "string";
            column.criteriaType = "SearchStringCustomField";
            column.selectType = "SearchColumnStringCustomField";
        }
        else if (column.internalType.equals("_textArea"))
        {
            column.columnSize = "4000";

            column.dataType = "string";
            column.criteriaType = "SearchStringCustomField";
            column.selectType = "SearchColumnStringCustomField";                    
        }
        else if (column.internalType.equals("_longText") ||
                 column.internalType.equals("_richText"))
        {
            column.columnSize = "5000";

            column.dataType = "string";
            column.criteriaType = "SearchStringCustomField";
            column.selectType = "SearchColumnStringCustomField";
        }
        else if (column.internalType.equals("_multipleSelect") ||
                 column.internalType.equals("_document") ||
                 column.internalType.equals("_image") ||
                 column.internalType.equals("_listRecord"))
        {
            column.dataType = "string";

            // Reference types filter as multi-select. Only _multipleSelect also selects as
            // multi-select; the others select as a single value. Their size comes from
            // DefaultAggregateSize, then DefaultColumnSize, then 2000.
            column.criteriaType = "SearchMultiSelectCustomField";
            if (column.internalType.equals("_multipleSelect"))
                column.selectType = "SearchColumnMultiSelectCustomField";
            else
                column.selectType = "SearchColumnSelectCustomField";
            
            if (!StringUtil.isNullOrEmpty(this.defaultAggregateSize))
            	column.columnSize = this.defaultAggregateSize;
            else if (!StringUtil.isNullOrEmpty(this.defaultColumnSize))
				column.columnSize = this.defaultColumnSize;
			else
				column.columnSize = "2000"; 
            
            // Each reference field gets internal id, external id and type sub-columns linked
            // through addChild. The suffixes below are appended to whatever name and internal name
            // each child holds after addChild.
            ColumnDef internalIdColumn = new ColumnDef();
            ColumnDef externalIdColumn = new ColumnDef();
            ColumnDef typeIdColumn = new ColumnDef();
            
            column.addChild(internalIdColumn);
            column.addChild(externalIdColumn);
            column.addChild(typeIdColumn);

            if (!StringUtil.isNullOrEmpty(this.internalIdColumnSize))
            	internalIdColumn.columnSize = this.internalIdColumnSize;

            internalIdColumn.name += "_internalId"; 
            internalIdColumn.internalName += ".internalId"; 
            externalIdColumn.name += "_externalId"; 
            externalIdColumn.internalName += ".externalId"; 
            typeIdColumn.name += "_typeId"; 
            typeIdColumn.internalName += ".typeId"; 

            // multi-select child columns use plural names
            if (column.internalType.equals("_multipleSelect"))
            {
                // Multi-select sub-columns take plural names such as _internalIds, and the
                // internal id child takes the external id child's size instead of
                // InternalIdColumnSize.
                internalIdColumn.name += "s"; 
                internalIdColumn.columnSize = externalIdColumn.columnSize;
                externalIdColumn.name += "s"; 
                typeIdColumn.name += "s";
            }

            // A sub-column is reported only when its attribute is in referenceColumns, and the
            // reference column itself only when name is. With the default internalid and name
            // list, a reference field yields its internal id sub-column and itself.
            if (this.referenceColumns.contains("internalid"))
                addColumn(this.columns, internalIdColumn);
            if (this.referenceColumns.contains("externalid"))
                addColumn(this.columns, externalIdColumn);
            if (this.referenceColumns.contains("type"))
                addColumn(this.columns, typeIdColumn);

            // the reference column itself is only reported when names are included
            if (!this.referenceColumns.contains("name"))
                add = false;
        }
        else
        {
            // Any other field type becomes a string column sized by DefaultColumnSize, or 250 when
            // that is empty.
            column.dataType = "string";
            column.criteriaType = "SearchStringCustomField";
            column.selectType = "SearchColumnStringCustomField";

            if (!StringUtil.isNullOrEmpty(this.defaultColumnSize))
                column.columnSize = this.defaultColumnSize;
            else
                column.columnSize = "250"; 
        }

        if (add)
        {
        	addColumn(this.columns, column);
        }
    }

    /**
     * Returns defaultName when no column key in columns equals its lower-cased form. Otherwise it
     * appends the first free number from 2 up, so a second memo becomes memo2 and a third memo3.
     * usedColumnNames is rebuilt from the keys on every call, so it reflects only the list passed
     * in.
     */
    private String uniqueColumnName(Vector<ColumnDef> columns, String defaultName)
    {
        int index = 1;
        String name = defaultName;

        // collect the keys of the existing columns
        this.usedColumnNames.clear();

        for (int i = 0; i < columns.size(); i++)
        {
            ColumnDef col = columns.elementAt(i);
            this.usedColumnNames.put(col.key, "");
        }

        while (this.usedColumnNames.containsKey(name.toLowerCase()))
        {
            index++;
            name = defaultName + index;
        }

        // remember the generated name
        if (index > 1)
            this.usedColumnNames.put(name.toLowerCase(), "");

        return(name);
    }

    /**
     * Inserts the column before the first entry whose lower-cased name sorts after its own, so
     * adding class to amount, memo puts it at index 1. When a name is equal, the column is renamed
     * through uniqueColumnName using its key and inserted at the clashing entry's position.
     */
    private void addColumn(Vector<ColumnDef> columns, ColumnDef column)
    {
        boolean added = false;
        // The key is computed before the insertion loop, and uniqueColumnName uses it on a clash.
        // It is computed again after a rename and on the append path.
        column.computeKey();
        
        // A reference-type custom column whose name ends in _name loses that ending, so
        // Vendor_name becomes Vendor. Otherwise, a dot-path child with an underscore in its name,
        // or a reference column with an underscore, keeps its last underscore part, such as
        // _internalId, as a suffix that is appended again after a clash rename.
        String name = column.name;
        String suffix = "";

		// for reference-type custom columns strip the trailing _name
		if ((column.internalType.equals("_multipleSelect") || column.internalType.equals("_document") || column.internalType.equals("_image") || column.internalType.equals("_listRecord")) && column.name.endsWith("_name"))
		{
			name = name.substring(0, name.lastIndexOf('_'));
			column.name = name;
		}
		// otherwise keep the last name part of child columns as suffix for unique names
        else if ((name.indexOf('_') > 0 && column.internalName.indexOf('.') > 0) || ((column.internalType.equals("_multipleSelect") || column.internalType.equals("_document") || column.internalType.equals("_image") || column.internalType.equals("_listRecord")) && column.name.indexOf('_') > -1))
		{
			suffix = name.substring(name.lastIndexOf('_'));
		}

        // The comparisons below use this lower-cased name, taken after any _name ending was
        // stripped.
        name = name.toLowerCase();

        for (int i = 0; i < columns.size(); i++)
        {
            ColumnDef col = columns.elementAt(i);

            // keep the list sorted by name
            if (col.name.toLowerCase().compareTo(name) > 0)
            {
                columns.insertElementAt(column, i);
                added = true;
                break;
            }
            // name clash: make the name unique
            if (col.name.toLowerCase().compareTo(name) == 0)
            {
				// The clash rename starts from the column's key rather than its display name.
				column.name = uniqueColumnName(columns, column.key) + suffix;
				column.computeKey();

                columns.insertElementAt(column, i);
                added = true;
                break;
            }
        }

        if (!added)
        {   
            column.computeKey();
            columns.add(column);
        }
    }

    /**
     * Adds the standard columns of a custom record type using the flags of the first GetList row.
     * The internalId key, externalId and isInactive are always added; name, customRecordId, id,
     * created and lastModified are added when their flags are true. Owner and customForm reference
     * sub-columns follow, as chosen by referenceColumns. Record types whose script id starts with
     * customrecord_cseg also get parent sub-columns.
     */
    private void stripCsegPrefix(String scriptId) throws OperationException
    {
        // custom segment record types also have a parent column
        boolean isSegmentField = !StringUtil.isNullOrEmpty(scriptId) && scriptId.startsWith("customrecord_cseg");

        ColumnDef column = null;
        SearchResult result = this.results.elementAt(0);

        column = this.newColumn("internalId", "internalId");
		column.isKey = true;
        column.criteriaType = "SearchMultiSelectField";
        column.selectType = "SearchColumnSelectField";
        column.nullable = false;
		addColumn(this.primaryColumns, column);

        column = this.newColumn("externalId", "externalId");
        column.criteriaType = "SearchMultiSelectField";
        column.selectType = "SearchColumnSelectField";
		addColumn(this.columns, column);
        
        // custom record type isInactive column is reported as a boolean
        column = this.newColumn("isInactive", "isInactive"); 
		column.dataType = "boolean";
		column.internalType = "boolean";
        column.criteriaType = "SearchBooleanField";
        column.selectType = "SearchColumnBooleanField";
		addColumn(this.columns, column);

        // Each flag is read as a boolean that defaults to false, so a missing attribute leaves its
        // column out.
        if (StringUtil.toBoolean(result.get("includeName"), false))
        {
            column = this.newColumn("name", "name");
			addColumn(this.columns, column);
        }

        if (StringUtil.toBoolean(result.get("enableNumbering"), false))
        {
            column = this.newColumn("customRecordId", "customRecordId");
            column.dataType = "string";
            column.internalType = "string";
            column.criteriaType = "";
            column.selectType = "";

            addColumn(this.columns, column);
        }

        if (StringUtil.toBoolean(result.get("showId"), false))
        {
            column = this.newColumn("id", "id");
            column.readOnly = true;
            column.dataType = "long";
            column.internalType = "long";
            column.columnSize = "";
            column.criteriaType = "SearchLongField";
            column.selectType = "SearchColumnLongField";
            addColumn(this.columns, column);
        }

        if (StringUtil.toBoolean(result.get("showCreationDate"), false))
        {
            column = this.newColumn("created", "created");
            column.dataType = "datetime";
            column.internalType = "dateTimes";
            column.criteriaType = "SearchDateField";
            column.selectType = "SearchColumnDateField";
            addColumn(this.columns, column);
        }

        if (StringUtil.toBoolean(result.get("showLastModified"), false))
        {
            column = this.newColumn("lastModified", "lastModified");
            column.dataType = "datetime";
            column.internalType = "dateTimes";
            column.criteriaType = "SearchDateField";
            column.selectType = "SearchColumnDateField";
            addColumn(this.columns, column);
        }

        if (this.referenceColumns.contains("name"))
        {
            // Name sub-columns use a comma path such as owner,name, while the internal id,
            // external id and type sub-columns below use dot paths such as owner.internalId.
            column = this.newColumn("owner_name", "owner");
            column.internalName += ",name";
            column.dataType = "string";
            column.internalType = "RecordRef";
            column.criteriaType = "SearchMultiSelectField";
            column.selectType = "SearchColumnSelectField";
            addColumn(this.columns, column);

            column = this.newColumn("customForm_name", "customForm");
            column.internalName += ",name";
            column.dataType = "string";
            column.internalType = "RecordRef";
            column.criteriaColumnName = "";
            column.criteriaType = "";
            column.selectType = "SearchColumnSelectField";
            addColumn(this.columns, column);

            if (isSegmentField)
            {
                column = this.newColumn("parent_name", "parent");
                column.internalName += ",name";
                column.dataType = "string";
                column.internalType = "RecordRef";
                column.criteriaColumnName = "";
                column.criteriaType = "";
                column.selectType = "SearchColumnSelectField";
                addColumn(this.columns, column);
            }
        }

        if (this.referenceColumns.contains("internalid"))
        {
            column = this.newColumn("owner_internalId", "owner");
            // Only owner_internalId takes InternalIdColumnSize; the other sub-columns keep the
            // size newColumn chose for their names.
            if (!StringUtil.isNullOrEmpty(this.internalIdColumnSize))
                column.columnSize = this.internalIdColumnSize;
            column.internalName += ".internalId";
            column.dataType = "string";
            column.internalType = "RecordRef";
            column.criteriaType = "SearchMultiSelectField";
            column.selectType = "SearchColumnSelectField";
            addColumn(this.columns, column);

            // The customForm sub-columns other than customForm_name, and all parent sub-columns,
            // carry no criteria type, select type or search column.
            column = this.newColumn("customForm_internalId", "customForm");
            column.internalName += ".internalId";
            column.dataType = "string";
            column.internalType = "RecordRef";
            column.criteriaColumnName = "";
            column.criteriaType = "";
            column.selectType = "";
            column.searchColumn = "";
            addColumn(this.columns, column);

            if (isSegmentField)
            {
                column = this.newColumn("parent_internalId", "parent");
                column.internalName += ".internalId";
                column.dataType = "string";
                column.internalType = "RecordRef";
                column.criteriaColumnName = "";
                column.criteriaType = "";
                column.selectType = "";
                column.searchColumn = "";
                addColumn(this.columns, column);
            }
        }

        if (this.referenceColumns.contains("externalid"))
        {
            column = this.newColumn("owner_externalId", "owner");
            column.internalName += ".externalId";
            column.dataType = "string";
            column.internalType = "RecordRef";
            column.criteriaType = "SearchMultiSelectField";
            column.selectType = "SearchColumnSelectField";
            addColumn(this.columns, column);

            column = this.newColumn("customForm_externalId", "customForm");
            column.internalName += ".externalId";
            column.dataType = "string";
            column.internalType = "RecordRef";
            column.criteriaColumnName = "";
            column.criteriaType = "";
            column.selectType = "";
            column.searchColumn = "";
            addColumn(this.columns, column);

            if (isSegmentField)
            {
                column = this.newColumn("parent_externalId", "parent");
                column.internalName += ".externalId";
                column.dataType = "string";
                column.internalType = "RecordRef";
                column.criteriaColumnName = "";
                column.criteriaType = "";
                column.selectType = "";
                column.searchColumn = "";
                addColumn(this.columns, column);
            }
        }

        if (this.referenceColumns.contains("type"))
        {
            column = this.newColumn("owner_type", "owner");
            column.internalName += ".type";
            column.dataType = "string";
            column.internalType = "RecordRef";
            column.criteriaType = "SearchMultiSelectField";
            column.selectType = "SearchColumnSelectField";
            addColumn(this.columns, column);

            column = this.newColumn("customForm_type", "customForm");
            column.internalName += ".type";
            column.dataType = "string";
            column.internalType = "RecordRef";
            column.criteriaColumnName = "";
            column.criteriaType = "";
            column.selectType = "";
            column.searchColumn = "";
            addColumn(this.columns, column);

            if (isSegmentField)
            {
                column = this.newColumn("parent_type", "parent");
                column.internalName += ".type";
                column.dataType = "string";
                column.internalType = "RecordRef";
                column.criteriaColumnName = "";
                column.criteriaType = "";
                column.selectType = "";
                column.searchColumn = "";
                addColumn(this.columns, column);
            }
        }
    }

    /**
     * Builds a plain string column whose internal name, criteria column name and search column all
     * equal searchColumn, with string criteria and select types. Its size is DefaultColumnSize for
     * any name other than internalid, InternalIdColumnSize for internalid, and 250 otherwise, so
     * newColumn with the name internalId gets 32 by default.
     */
    private ColumnDef newColumn(String name, String searchColumn)
    {
        ColumnDef column = new ColumnDef();

        column.internalName = searchColumn;
        column.name = name;
        column.criteriaColumnName = searchColumn;
        column.searchColumn = searchColumn;

        column.dataType = "string";
        column.criteriaType = "SearchStringField";
        column.selectType = "SearchColumnStringField";
        column.internalType = "string";

        if (!StringUtil.isNullOrEmpty(this.defaultColumnSize) && !StringUtil.equalsIgnoreCase("internalid", name))
            column.columnSize = this.defaultColumnSize;
        else if (!StringUtil.isNullOrEmpty(this.internalIdColumnSize) && StringUtil.equalsIgnoreCase("internalid", name))
            column.columnSize = this.internalIdColumnSize;
        else
        	column.columnSize = "250";

        column.values = "";
        column.internalId = "";
        column.nullable = true;
        column.isKey = false;
        column.readOnly = false;
        column.custom = false;
        column.normalized = true;

        return(column);
    }

    /**
     * Writes one output row per column and commits it. The display column name is the title-cased
     * name, and the description, key, nullability and update flags are derived from the ColumnDef
     * fields.
     */
    private void writeColumnMetadata(Vector<ColumnDef> columns, String tableName) throws OperationException
    {
        for (int i = 0; i < columns.size(); i++)
        {
            ColumnDef col = columns.elementAt(i);
            String columnName = this.toTitleCase(col.name);

            this.request.setOutput("BaseSchemaName", this.schemaName);
            this.request.setOutput("BaseCatalogName", this.catalogName);

            this.request.setOutput("other:internalcolumnname", col.internalName);
            this.request.setOutput("other:internaltype", col.internalType);
            this.request.setOutput("other:customfieldlistname", col.customFieldListName);

            this.request.setOutput("columnname", columnName);

            this.request.setOutput("other:searchcolumn", col.searchColumn);
            this.request.setOutput("other:selecttype", col.selectType);
            this.request.setOutput("other:internalid", col.internalId);
            this.request.setOutput("other:scriptid", col.scriptId);

            if (!StringUtil.isNullOrEmpty(col.origScriptId))
                this.request.setOutput("other:origscriptid", col.origScriptId);

            this.request.setOutput("other:criteriatype", col.criteriaType);
            this.request.setOutput("other:values", col.values);
            this.request.setOutput("IsKey", col.isKey + "");

            // size only applies to varchars
            if (col.dataType.equals("string"))
                this.request.setOutput("columnsize", col.columnSize);

            // The description is built from the title-cased name and the table name, giving for
            // example The Memo of the Customer.
            this.request.setOutput("description", "The " + columnName + " of the " + tableName + ".");
            this.request.setOutput("isnullable", col.nullable + "");

            this.request.setOutput("isreadonly", col.readOnly + "");

			this.request.setOutput("IsStandardColumn", col.standardColumn + "");
            this.request.setOutput("DataTypeName", col.dataType);
            this.request.setOutput("other:iscustom", col.custom + "");
            this.request.setOutput("ishidden", col.hidden + "");

            this.request.setOutput("normalized", col.normalized + "");
            this.request.setOutput("other:criteriacolumnname", col.criteriaColumnName);
            this.request.setOutput("other:maxoccurance", col.maxOccurs);
            this.request.setOutput("other:islist", col.isList + "");
        
            // read only and key columns can't be updated or inserted
            boolean isUpdateable = true;
            // Read-only and key columns are neither updateable nor insertable; every other column
            // is both.
            isUpdateable = isUpdateable && !col.readOnly;
            isUpdateable = isUpdateable && !col.isKey;
            
            boolean isInsertable = isUpdateable;
            
            this.request.setOutput("IsUpdateable", isUpdateable + "");
            this.request.setOutput("IsInsertable", isInsertable + "");

            // child table of visible aggregate columns
            if (!col.hidden && col.internalType.equals("aggregate"))
            {
                // A visible aggregate directly under the table, and not a custom field list, names
                // its child table from the root and its internal name, so table Customer with
                // internal name addressbookList gives Customer_addressbookList. An aggregate with
                // a comma path, a custom field list, or an underscored name on a list table is
                // marked NOTEXPOSED.
                if (col.internalName.indexOf(',') == -1 && col.internalName.indexOf("customFieldList") == -1 && (tableName.indexOf('_') == -1 || col.name.indexOf('_') == -1))
                {
                    // For a child table such as "Customer_itemList", only the root before the
                    // first underscore is kept, together with that underscore, and the internal
                    // name is appended to it.
                    String temp = tableName.indexOf('_') == -1 ? tableName + "_" : tableName.substring(0, tableName.indexOf('_') + 1);
                    temp += col.internalName;
                    this.request.setOutput("other:childtable", temp);
                }
                else
                    this.request.setOutput("other:childtable", "NOTEXPOSED");
            }

            // foreign key metadata
            this.request.setOutput("References", col.references);
            
            // primary key metadata
            if (col.isKey && StringUtil.isNullOrEmpty(col.references))
            {
                // A key column with no reference, such as the root table's internal id, is
                // reported as database generated and read-only; list internal ids that reference
                // the root are not.
                this.request.setOutput("IsDBGenerated", "true");
                this.request.setOutput("IsReadOnly", "true");
            }

            // Columns whose title-cased name is LastModifiedDate, LastModified or
            // LineLastModifiedDate are flagged as time check columns.
            if (StringUtil.contains(new String[]{"LastModifiedDate", "LastModified", "LineLastModifiedDate"}, columnName, true))
                this.request.setOutput("other:IsTimeCheckColumn", "true");

            this.request.commitRow();
        }
    }

    /**
     * Capitalizes the first letter of each underscore-separated part and rejoins the parts with
     * underscores, so owner_internalId gives Owner_InternalId. A name with a single part skips the
     * loop and falls through to capitalizing the whole input, so memo gives Memo. An empty part
     * adds a bare underscore.
     */
    private String toTitleCase(String input)
    {
        String output = "";
        String[] tokens = StringUtil.split(input, '_');
        String token = "";

        for (int i = 0; i < tokens.length; i++)
        {
            token = tokens[i];

            if (tokens.length > 1)
            {
                if (token.length() == 0)
                    output += "_";
                else if (output.length() == 0)
                    output = token.substring(0,1).toUpperCase() + token.substring(1,token.length());
                else
                    output += "_" + token.substring(0,1).toUpperCase() + token.substring(1,token.length());
            }
        }

        if (output.equals(""))
            output = input.substring(0,1).toUpperCase() + input.substring(1,input.length());
        return(output);
    }

    /**
     * Resets overrides and loads at most one override set. The first table name that matches wins,
     * and the item search set applies only when no name matched. Some names are compared ignoring
     * case and the rest exactly, as each test is written.
     */
    private void applyTableOverrides(String type, String searchName)
    {
        this.overrides = new Hashtable<>();

        // load the column overrides of the table
        if (type.equalsIgnoreCase("Account"))
            loadOverrides(openingBalanceColumns);
        else if (type.equalsIgnoreCase("Classification"))
            loadOverrides(subsidiaryColumns);
        else if (type.equalsIgnoreCase("Department"))
            loadOverrides(departmentColumns);
        else if (type.equalsIgnoreCase("ExpenseCategory"))
            loadOverrides(expenseAccountColumns);
        else if (type.equalsIgnoreCase("ItemRevision"))
            loadOverrides(itemRevisionColumns);
        else if (type.equalsIgnoreCase("Location"))
            loadOverrides(locationColumns);
        else if (type.equalsIgnoreCase("RevRecTemplate"))
            loadOverrides(revRecColumns);
        else if (type.equalsIgnoreCase("Subsidiary"))
            loadOverrides(subsidiaryAddressColumns);
        else if (type.equalsIgnoreCase("Message"))
            loadOverrides(messageColumns);
        else if (type.equalsIgnoreCase("Employee"))
            loadOverrides(employeeColumns);
        else if (type.equals("TimeBill"))
            loadOverrides(timeBillColumns);
        else if (type.equals("File"))
            loadOverrides(fileColumns);
        else if (type.equals("Folder"))
            loadOverrides(folderColumns);
        else if (type.equals("Campaign"))
            loadOverrides(campaignColumns);
        else if (type.equals("Job"))
            loadOverrides(jobColumns);
        else if (type.equals("Opportunity"))
            loadOverrides(opportunityColumns);
        else if (type.equals("CalendarEvent"))
            loadOverrides(calendarEventColumns);
        else if (type.equals("Issues"))
            loadOverrides(issueColumns);
        else if (type.equals("Solution"))
            loadOverrides(solutionColumns);
        else if (type.equals("SiteCategory"))
            loadOverrides(siteCategoryColumns);
        else if (type.equalsIgnoreCase("GiftCertificate"))
 	       loadOverrides(giftCertificateColumns);
        else if (type.equalsIgnoreCase("Customer_addressbookList"))
            loadOverrides(customerAddressbookColumns);
        else if (!StringUtil.isNullOrEmpty(searchName) && searchName.equalsIgnoreCase("ItemSearchAdvanced"))
            loadOverrides(itemSearchColumns);
    }

    /**
     * Reads values five at a time, keyed by the first entry of each group, so every array must
     * have a length divisible by five. A later group with the same key replaces an earlier one.
     */
    private void loadOverrides(String[] values)
    {
        for (int i = 0; i < values.length; i+=5)
        {
            ColumnDef col = new ColumnDef();

            col.criteriaColumnName = values[i + 1];
            col.searchColumn = values[i + 2];
            col.criteriaType = values[i + 3];
            col.selectType = values[i + 4];

            this.overrides.put(values[i], col);
        }
    }

    /**
     * Fills only empty fields from the defaultColumnTable row for the column's internal name,
     * taking index 1 as search column, 2 as criteria column name, 3 as criteria type and 4 as
     * select type. For example, createdDate gets dateCreated for both names when they are empty.
     */
    private void applyDefaults(ColumnDef column)
    {
    	if (defaultOverrides.containsKey(column.internalName))
    	{
    		String[] values = defaultOverrides.get(column.internalName);

    		if (StringUtil.isNullOrEmpty(column.searchColumn))
    			column.searchColumn = values[1];
    		if (StringUtil.isNullOrEmpty(column.criteriaColumnName))
    			column.criteriaColumnName = values[2];
    		if (StringUtil.isNullOrEmpty(column.criteriaType))
    			column.criteriaType = values[3];
    		if (StringUtil.isNullOrEmpty(column.selectType))
    			column.selectType = values[4];
    	}
    }

    /**
     * Returns true when tableName equals, ignoring case, any record type name in
     * otherRecordTypeIds; run uses this to pick otherCustomField for those tables.
     */
    private static boolean isCustomRecordCategory(String tableName)
    {
        boolean result = false;

        for (int i = 0; i < otherRecordTypeIds.length; i += 2)
        {
            if (StringUtil.equalsIgnoreCase(tableName, otherRecordTypeIds[i]))
            {
                result = true;
                break;
            }
        }

        return(result);
    }
     
}
