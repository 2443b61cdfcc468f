/*
 * Builds the column schema of one NetSuite table as committed context rows, each written by
 * addColumn or addColumnDetailed. When a bundled tablename_internal.rsd resource exists, run scans
 * up to RowScanDepth table rows with SuiteQL, in 100000-wide key windows when the depth exceeds
 * 100000 and an integer key exists. It then emits the standard columns found in the scanned rows
 * and reads the table's custom field type from the internal row. After that it adds fixed standard
 * columns, pages through a customfield query, or fetches customizations, and finally types the
 * scanned columns not yet emitted from their sample values. The scan loops, runSearch and the
 * fetchPage and onRow callbacks share the paging state (page, params, startTime, rowsToRead,
 * pagesize), while inKeyQuery and customFieldMode choose which onRow branch handles each row.
 */
package SolraRex;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

/**
 * NetSuite specific implementation for populating the column schema
 * information of a table into the context object.
 */
public class NetSuiteSchemaLoader extends BaseCustomizer implements ConnectorOperation, ColumnListener, RowCollector
{
    //Member variables
    private String recordName = null;
    /**
     * Suffix of the appliesto column that onRow tests in customization rows. run sets it from the
     * internal row's name, mapping calendarevent, supportcase and searchcampaign to event, case
     * and campaign.
     */
    private String recordKind = null;
    /**
     * Set by buildNameElement so that onRow treats later non-bound rows as customization records
     * rather than SuiteQL customfield rows.
     */
    private boolean customFieldMode = false;

    /**
     * Output name under which addColumn keeps the raw internal type (the scriptid for custom
     * fields) when columns are named by label.
     */
    public static String INTERNAL_ID_PROPERTY = "other:internalid";

    @Override
    public String getName()
    {
        return "";
    }

    @Override
    protected void applySearchDefaults(ConnectorRequest request)
    {
    }

    /**
     * Implement the operation.
     */
    @Override
    public void run(ConnectorRequest request) throws OperationException
    {
        prepare(request);
        String customFieldType = null;
        String recordType = null;
        boolean validKey = false;
        // 1 when an OAuth access token secret is set and 0 otherwise; only the ENTITY and EVENT
        // custom field types branch on it.
        int oauthActive = !StringUtil.isNullOrEmpty(this.connection.getProperty("oauthaccesstokensecret")) ? 1 : 0;
        boolean includeCustomFields = this.connection.getBooleanProperty("IncludeCustomFieldColumns", true);
        boolean internalNamesSetting = this.connection.getBooleanProperty("UseInternalNamesForCustomizations", true);
        // The value none counts as false, on top of whatever getBooleanProperty reads.
        if (StringUtil.equalsIgnoreCase(this.connection.getProperty("UseInternalNamesForCustomizations"), "none"))
        {
            internalNamesSetting = false;
        }
        String useInternalNamesProperty = this.connection.getProperty("UseInternalNamesForCustomizations");
        // Columns are named by label (useInternalNames false) when the setting is off and
        // LabelBypass is on, or when the setting is TablesAndColumns whatever LabelBypass says.
        if ((!internalNamesSetting && this.connection.getBooleanProperty("LabelBypass", false)) || StringUtil.equalsIgnoreCase("TablesAndColumns", useInternalNamesProperty))
        {
            useInternalNames = false;
        }
        //Generate the standard fields
        try {
            MetadataLoader ml = new MetadataLoader(this.connection, null);
            //If internal metadata exists for the table
            if (ml.findResource(request.getInput("tablename") + "_internal.rsd") != null)
            {
                // Fill the schemaRows
                schemaRows = ml.loadRows(ml.findResource(request.getInput("tablename") + "_internal.rsd"));
                //Scan the table rows to collect the populated columns.
                runRowScan(request);
				for(SearchResult result : schemaRows)
                {
                    // Rows marked other:isinternal carry table-level settings rather than columns;
                    // every other row describes one standard column.
                    if (StringUtil.isNullOrEmpty(result.get("other:isinternal")))
                    {
                        if (!StringUtil.isNullOrEmpty(result.get("info:datatype")))
                        {
                            String name = result.get("info:name");
                            // runRowScan has filled keyIndex, so once any row was scanned a
                            // standard column is emitted only if its lowercase name is in that
                            // index. For example, with scanned names id and amount, a schema row
                            // named memo is skipped.
                            if (keyIndex == null || keyIndex.containsKey(name.toLowerCase()))
                            {
                                // Recorded before emitting, so that addCustomFieldColumns does not
                                // add the same name again from the scanned values.
                                processedColumns.add(name.toLowerCase());
                                // Passes other:internaltype as the NetSuite type and info:datatype
                                // as the system type, matching the parameter order of
                                // addColumnDetailed.
                                addColumnDetailed(recordName, result.get("info:name"), result.get("info:description"), result.get("other:internaltype"), result.get("info:datatype"), result.get("info:scale"), result.get("info:precision"), result.get("info:columnsize"), StringUtil.toBoolean((result.get("info:iskey")), false));
                            }
                        }
                    }
                    else 
                    {
                        // The internal row also supplies the record name used for later columns
                        // and the appliesto suffix set below.
                        customFieldType = result.get("other:customfieldtype");
                        recordType = result.get("other:recordtype");
                        recordName = result.get("info:name");
                        if (StringUtil.equalsIgnoreCase(recordName, "calendarevent"))
                        {
                            recordKind = "event";
                        }
                        else if (StringUtil.equalsIgnoreCase(recordName, "supportcase"))
                        {
                            recordKind = "case";
                        }
                        else if (StringUtil.equalsIgnoreCase(recordName, "searchcampaign"))
                        {
                            recordKind = "campaign";
                        } 
                        else
                        {
                            recordKind = recordName;
                        } 
                    }
                }
            }
        }
        catch (Exception ex) 
        {
            // Any failure while loading or scanning is reported as a non-retryable metadata error
            // that carries the cause's message.
            throw ConnectorException.wrap(ex, new ErrorBuilder(ErrorCategory.METADATA, "Cannot retrieve schemas: " + StringUtil.getMessage(ex))).setRetryable(false);
        }
        String transaction = "";
        String body;
        // No custom field type means either no internal resource or one without
        // other:customfieldtype. In that case the table is looked up as a record type and its
        // custom fields are queried by the record type's internal id.
        if (StringUtil.isNullOrEmpty(customFieldType))
        {
            RecordMetadata rm = SearchParamsFactory.lookup(this.connection, request.getInput("tablename"), true);
            String type = rm.getAttribute(TableCatalogBuilder.scriptIdKey);
			recordName = rm.getName();
            // Without an internal id the query ends in recordtype=null.
            String id = StringUtil.valueOrDefault(rm.getAttribute(TableCatalogBuilder.internalIdKey), "null");
            String queryStr = "SELECT fieldvaluetype, name, scriptid FROM customfield WHERE isstored='T' AND recordtype=" + id;
            body = "{\"q\":" + StringUtil.quoteJson(queryStr) + "}";
            // Custom list tables get the external-id column set and, through validKey, skip the
            // customfield query entirely.
            if (StringUtil.startsWith(type, "customlist", true))
            {
                buildExternalIdAttr(recordName);
                validKey = true;
            }
            else
            {
                buildInternalIdAttr(recordName);
            }
        }
        else
        {
            // Only the internal-resource path reaches here; with IncludeCustomFieldColumns off it
            // ends after emitting just the standard columns.
            if (!includeCustomFields)
            {
                return;
            }
            // ENTITY and EVENT fields come from the customization fetch when an OAuth secret is
            // present. Without one, only the scanned columns are typed and added.
            if ((customFieldType.equals("ENTITY") || customFieldType.equals("EVENT")) && (oauthActive != 0))
            {
                buildNameElement(customFieldType);
                addCustomFieldColumns();
                return;
            }
            if (customFieldType.equals("ENTITY") || customFieldType.equals("EVENT"))
            {
                addCustomFieldColumns();
                return;
            }
            else
            {
                // Other types are queried by field type, narrowed to the record type when the
                // internal row gives one. For example, type X with record type 7 ends in
                // fieldtype='X' AND recordtype=7.
                String queryStr = "SELECT fieldvaluetype, name, scriptid FROM customfield WHERE isstored='T' AND fieldtype='" + customFieldType + "'";
                if (!StringUtil.isNullOrEmpty(recordType))
                {
                    queryStr += " AND recordtype=" + recordType;
                }
                body = "{\"q\":" + StringUtil.quoteJson(queryStr) + "}";
            } 
        }
        if (!validKey)
        {
            // Both inKeyQuery and customFieldMode are false on this path, so onRow's customfield
            // branch turns each row of this query into a column through addColumn.
            Configuration ctx = (Configuration)request.getAttribute("connection");
            qr = new QueryRunner(ctx, this);
            NetSuiteUtils.configureQueryRequest(params, this.connection, body);
            page = new RestListener();
            // Pagesize is clamped to 1 through 1000: 0 or 5000 becomes 1000, while 250 stays 250.
            pagesize = this.connection.getIntProperty("Pagesize", 1000);
            if (pagesize <= 0 || pagesize > 1000)
            {
                pagesize = 1000;
            }
            int offset = 0;
            boolean startTime = true;
            // Pages by offset, stepping by pagesize while the last page reported more rows and was
            // not empty. With pagesize 1000 the offsets run 0, 1000, 2000 until a page ends the
            // set.
            while (startTime)
            {
                params.set("url", NetSuiteUtils.buildSuiteQlUrl(this.connection, pagesize, offset));
                runSearch();
                if (page.hasMore() && page.getRowCount() > 0)
                {
                    offset += pagesize;
                }
                else
                {
                    startTime = false;
                }
            }
        }
        // Reached on every path that does not return early, including the custom-list path that
        // skipped the query.
        addCustomFieldColumns();
    }

    /*
     *Adds custom fields as columns
     */
    private void addCustomFieldColumns() throws OperationException
    {
        // Does nothing unless a row scan set keyIndex. The first pass infers a type for each
        // column from each of its distinct scanned values; the second pass emits one column per
        // scanned name not yet processed.
        if (keyIndex != null)
        {
            // Maps each column name to the TypeDetector whose type that column will get.
            Hashtable valuesInserted = new Hashtable();
            String[] namesOfValues = StringUtil.keyArray(valuesByName);
            String[] valKeys = StringUtil.keyArray(this.valuesByNameAndValue);
            String name = null;
            for (int x = 0; x < valKeys.length; x++)
            {
                // Keys are name+_+value as built in onRow, so element 0 is the column name and
                // element 1 the sample value.
                String nmVal[] = StringUtil.split(valKeys[x], "+_+");
                if (!processedColumns.contains(nmVal[0].toLowerCase()))
                {
                    // Each distinct value gets a fresh detector fed one sample, with options that
                    // enable date, time and timestamp detection, allow offsets and use a single
                    // format.
                    TypeDetectionOptions datetimeFormatter = new TypeDetectionOptions();
                    TypeDetector fieldMapping = new TypeDetector(nmVal[0], datetimeFormatter);
                    datetimeFormatter.reset();
                    datetimeFormatter.enabled = true;
                    datetimeFormatter.detectDates = true;
                    datetimeFormatter.detectTimes = true;
                    datetimeFormatter.detectTimestamps = true;
                    datetimeFormatter.allowOffsets = true;
                    datetimeFormatter.dateFormats = new String[] { "yyyy-MM-dd'T'HH:mm:ss.fffzzz" };
                    fieldMapping.addSample(nmVal[1]);
                    // When two values of one column are detected as different types (compared
                    // without case), the column falls back to string. When the types agree, the
                    // first detector stays.
                    if (valuesInserted.containsKey(nmVal[0]))
                    {
                        if (!StringUtil.equalsIgnoreCase(((TypeDetector)valuesInserted.get(nmVal[0])).getType(), fieldMapping.getType()))
                        {
                            fieldMapping.setType("string");
                            valuesInserted.put(nmVal[0], fieldMapping);
                        }
                    }
                    else
                    {
                        valuesInserted.put(nmVal[0], fieldMapping);
                    } 
                } 
            } 
            for (int x = 0; x < namesOfValues.length; x++)
            {
                // Skips the links member of the JSON rows and any columns that have already been
                // emitted. Only scanned rows are here, so name and scriptid are the view's own
                // columns (deletedrecord's name is the one rewriteDeletedQuery selects).
                if (StringUtil.equalsIgnoreCase(namesOfValues[x], "links") == false
                        && !(processedColumns.contains(namesOfValues[x].toLowerCase())))
                {
                    TypeDetector gotMapping = (TypeDetector)valuesInserted.get(namesOfValues[x]);
                    // With internal naming the description is empty. With label naming it is the
                    // detector's name, which addColumn turns into a unique label because
                    // internalType is set.
                    addColumn(recordName, gotMapping.getName(), useInternalNames ? "" : gotMapping.getName(), gotMapping.getType(), false, gotMapping.getName());
                } 
            } 
        } 
    }

    /*
     * Scans the table rows to collect the values of the populated columns.
     */
    private void runRowScan(ConnectorRequest request) throws OperationException
    {
        // The runner is created with this loader, which supplies the fetchPage and onRow
        // callbacks.
        Configuration ctx = (Configuration)request.getAttribute("connection");
        qr = new QueryRunner(ctx, this);
        //How many rows we plan to scan.
        rowsToRead = connection.getIntProperty("RowScanDepth", 1000);
        String keyname = null; 
        // A depth above 100000 needs an integer key so the scan can be split into key windows;
        // without such a key the depth is capped at 100000.
        if (rowsToRead > 100000)
        {
            keyname = findIntegerKeyName(schemaRows);
            if (!StringUtil.isNullOrEmpty(keyname))
            {
                // queryKeyBounds runs while inKeyQuery is still false, so its single row sets
                // keyRange in onRow. fetchPage, when used for that query, lowers rowsToRead, which
                // is why the depth is read again.
                queryKeyBounds(keyname, request);
                rowsToRead = connection.getIntProperty("RowScanDepth", 1000);
                usedIntegerKey = true;
            }
            else
            {
                rowsToRead = 100000;
            }
        }
        // pagesize is the smaller of Pagesize and the depth, then clamped to 1 through 1000. Depth
        // 250 with Pagesize 1000 gives 250; depth 0 gives 1000, but no page is read because the
        // loop needs rowsToRead above 0.
        pagesize = connection.getIntProperty("Pagesize", 1000);
        if (pagesize > rowsToRead)
        {
            pagesize = rowsToRead;
        }
        if (pagesize <= 0 || pagesize > 1000)
        {
            pagesize = 1000;
        }
        if (usedIntegerKey)
        {
            scanKeyRanges(request, keyname);
        }
        else
        {
            page = new RestListener();
            String queryStr = "SELECT * FROM " + request.getInput("tablename");
            String body = "{\"q\":" + StringUtil.quoteJson(queryStr) + " }";
            NetSuiteUtils.configureQueryRequest(params, connection, body);
            params.set("url", NetSuiteUtils.buildSuiteQlUrl(connection, 1000, 0));
            // Sends the scanned rows to onRow's value-collecting branch instead of the
            // column-creating ones.
            inKeyQuery = true;
            // Only fetchPage ends this loop. Each page with more to follow subtracts pagesize, and
            // the last page sets rowsToRead to 0. For example, depth 2500 with pagesize 1000 reads
            // offsets 0, 1000 and 2000, and stops at -500.
            while (rowsToRead > 0)
            {
                params.set("url", NetSuiteUtils.buildSuiteQlUrl(connection, pagesize, startTime));
                if (keyIndex != null)
                {
                    request.setAttribute("keyindex", keyIndex);
                }
                runSearch();
            }
        } 
        // Reset so that later customfield or customization rows reach the column-creating branches
        // of onRow.
        inKeyQuery = false;
    }

    /**
     * Run a full table scan using the unique key column.
     */
    private void scanKeyRanges(ConnectorRequest request, String keyName) throws OperationException
    {
        // Walks windows [minimum, minimum+100000) of the key, with a window count of 1 + max key /
        // 100000. For key min 1 and max 250000 this gives 3 windows: [1,100001), [100001,200001),
        // and [200001,250000) once max is clamped.
        long minimum = keyRange.getMin();
        long max = minimum + 100000L;
        int count = 0;
        int estimateNumRanges = 1 + (int)keyRange.getMax() / 100000;
        inKeyQuery = true;
        String baseQuery = "SELECT * FROM " + request.getInput("tablename")
                + " WHERE {0} AND {1}";
        for(int x =0; x < estimateNumRanges ; x++)
        {
            page = new RestListener();
            String wherePredicate1 = keyName + " >= " + minimum;
            String wherePredicate2 = keyName + " < " + max;
            String queryStr = StringUtil.format(baseQuery, new String[] {wherePredicate1, wherePredicate2});
            String body = "{\"q\":" + StringUtil.quoteJson(queryStr) + " }";
            NetSuiteUtils.configureQueryRequest(params, connection, body);
            // startTime is the offset within the current window and restarts at 0 for each one.
            startTime = 0;
            // Stops early when the depth is used up, when the window starts past the key max, or
            // when the rows counted so far equal the key count from queryKeyBounds.
            if (rowsToRead <= 0 || minimum > keyRange.getMax() || count == keyRange.getCount())
            {
                break;
            }
            // At pagesize 1000, offsets 0 through 99000 cover 100000 rows, as many as a window of
            // 100000 distinct keys can hold. On a window's last page, fetchPage sets startTime to
            // 100000 to leave this loop, and it subtracts the rows actually read from rowsToRead.
            while (rowsToRead > 0 && startTime <= 99000)
            {
                params.set("url", NetSuiteUtils.buildSuiteQlUrl(connection, pagesize, startTime));
                if (keyIndex != null)
                {
                    request.setAttribute("keyindex", keyIndex);
                }
                runSearch();
                count += page.getRowCount();
            }
            minimum += 100000L;
            max += 100000L;
            if (max >= keyRange.getMax())
            {
                max = keyRange.getMax();
            }                
        }
    }

    /**
     * Looks for the first integer column that can be used as a key 
     */
	private String findIntegerKeyName(List<SearchResult> columns) throws OperationException
    {
        // The first schema row flagged info:iskey whose info:datatype is integer (any case) names
        // the key. A null result sends runRowScan to the capped plain scan.
        for (SearchResult row : columns)
        {
            if (StringUtil.toBoolean(row.get("info:iskey"), false))
            {
                if (StringUtil.equalsIgnoreCase(row.get("info:datatype"), "integer"))
                {
                    return row.get("info:name");
                }
            }
        }
        return null;
    }

    /** Queries the range of key values to scan */
    private void queryKeyBounds(String keyname, ConnectorRequest request) throws OperationException
    {
        // Asks for the min, max and count of the key in a single row. onRow recognises that row by
        // its max or count alias, read there in lower case.
        StringBuilder buf = new StringBuilder();
        buf.append("SELECT ");
        buf.append("min(");
        buf.append(keyname);
        buf.append(") AS __DEBUG__key_MIN, ");
        buf.append("max(");
        buf.append(keyname);
        buf.append(") AS __DEBUG__key_MAX, ");
        buf.append("count(");
        buf.append(keyname);
        buf.append(") AS __DEBUG__key_COUNT ");
        buf.append("FROM ");
        buf.append(request.getInput("tablename"));
        String body = "{\"q\":" + StringUtil.quoteJson(buf.toString()) + " }";
        NetSuiteUtils.configureQueryRequest(params, connection, body);
        // Reset from Pagesize here, though runRowScan recomputes pagesize afterwards.
        pagesize = connection.getIntProperty("Pagesize", 1000);
        params.set("url", NetSuiteUtils.buildSuiteQlUrl(connection, 1000, 0));
        page = new RestListener();
        runSearch();
    }

    // Executes the search and processes the results
    private void runSearch() throws OperationException
    {
        qr.run(true);
    }
    
    /**
     * Builds the attributes of NetSuite schema for the internal Id
     */
    public void buildInternalIdAttr(String recordName) throws OperationException
    {
        //Add the required columns to the catalog.
        addColumn(recordName, "externalid", "The external id of the record.", "string", false, null);
        // id is the only key column. Each call passes a null internalType, so under label naming
        // these columns keep their own names and reserve them in columnLabels.
        addColumn(recordName, "id", "The id of the record.", "Integer Number", true, null);
        addColumn(recordName, "name", "Name of the record.", "string", false, null);
        addColumn(recordName, "created", "The created date.", "Date/Time", false, null);
        addColumn(recordName, "lastmodified", "The last modified date.", "Date/Time", false, null);
        addColumn(recordName, "isinactive", "Indicates if the record is inactive.", "Check Box", false, null);
        addColumn(recordName, "owner", "The owner id of the record.", "Integer Number", false, null);
    }

    /**
     * Builds the attributes of NetSuite schema for the external Id
     */
    public void buildExternalIdAttr(String recordName) throws OperationException
    {
        // Custom list columns. lastmodified and created use the type date, which buildTypeIdAttr
        // maps to date rather than datetime, and recordid and scriptid appear only in this set.
        addColumn(recordName, "externalid", "The external id of the record.", "string", false, null);
        addColumn(recordName, "id", "The id of the record.", "Integer Number", true, null);
        addColumn(recordName, "isinactive", "Indicates if the record is inactive.", "Check Box", false, null);
        addColumn(recordName, "name", "Name of the record.", "string", false, null);
        addColumn(recordName, "recordid", "The owner id of the record.", "Integer Number", false, null);
        addColumn(recordName, "scriptid", "The script id of the record.", "string", false, null);
        addColumn(recordName, "lastmodified", "The last modified date.", "date", false, null);
        addColumn(recordName, "created", "The created date.", "date", false, null);
    }

    /**
     * Adds the columns to the given recordName.
     */
    public void addColumn(String recordName, String columnName, String description, String dataType, boolean iskey, String internalType) throws OperationException
    {
        // Help, Inline HTML and Password fields never become columns; Long Text and Rich Text
        // fields do only when IncludeLongTextColumns is on.
        if (StringUtil.equalsIgnoreCase("Help", dataType) || StringUtil.equalsIgnoreCase("_help", dataType) ||
                StringUtil.equalsIgnoreCase("Inline HTML", dataType) || StringUtil.equalsIgnoreCase("_inlineHTML", dataType) ||
                StringUtil.equalsIgnoreCase("Password", dataType) || StringUtil.equalsIgnoreCase("_password", dataType))
            return;
        if (!connection.getBooleanProperty("IncludeLongTextColumns", false))
        {
            if (StringUtil.equalsIgnoreCase("Long Text", dataType) || StringUtil.equalsIgnoreCase("_longText", dataType) ||
                StringUtil.equalsIgnoreCase("Rich Text", dataType) || StringUtil.equalsIgnoreCase("_richText", dataType))
            {
                return;
            }
        }
        String friendlyName;
        // Three naming cases. Label naming without an internal type keeps the name and reserves
        // its lowercase form in columnLabels. Label naming with an internal type takes a label
        // from the description, made unique against columnLabels. Internal naming keeps the name.
        if (!useInternalNames && StringUtil.isNullOrEmpty(internalType))
        {
            friendlyName = columnName;
            columnLabels.put(columnName.toLowerCase(), "");
        }
        else if (!useInternalNames)
        {
            friendlyName = NetSuiteUtils.uniqueKey(columnLabels, description);
        }
        else
        {
            friendlyName = columnName;
        }
        String dataTypeId = buildTypeIdAttr(dataType);
        context.setOutput("BaseCatalogName", connection.getCatalogName());
        context.setOutput("BaseSchemaName", connection.getSchemaName());
        context.setOutput("IsKey", iskey ? "true" : "false");
        context.setOutput("TableName", recordName);
        context.setOutput("ColumnName", friendlyName);
        context.setOutput("IsReadOnly", "true");
        // The internal type is kept only when the visible name is a label, so that the scriptid is
        // not lost.
        if (!useInternalNames && !StringUtil.isNullOrEmpty(internalType))
        {
            context.setOutput(INTERNAL_ID_PROPERTY, internalType);
        }
        context.setOutput("Description", description);
        context.setOutput("SystemDataType", dataTypeId);
        // Currency and Decimal Number get fixed precision and scale (17/5 and 20/9). Both map to
        // decimal, so DefaultDecimalPrecision and DefaultDecimalScale override either value when
        // set.
        if (StringUtil.equalsIgnoreCase("Currency", dataType))
        {
            context.setOutput("NumericPrecision", "17");
            context.setOutput("NumericScale", "5");
        }
        else if (StringUtil.equalsIgnoreCase("Decimal Number", dataType))
        {
            context.setOutput("NumericPrecision", "20");
            context.setOutput("NumericScale", "9");
        }
        if (StringUtil.equalsIgnoreCase(dataTypeId, "decimal"))
        {
            if (!StringUtil.isNullOrEmpty(connection.getProperty("DefaultDecimalPrecision")))
            {
                context.setOutput("NumericPrecision", connection.getProperty("DefaultDecimalPrecision"));
            }
            if (!StringUtil.isNullOrEmpty(connection.getProperty("DefaultDecimalScale")))
            {
                context.setOutput("NumericScale", connection.getProperty("DefaultDecimalScale"));
            }
        }
        if (StringUtil.contains(new String[] { "LastModifiedDate", "LastModified", "LineLastModifiedDate" }, friendlyName, true))
            context.setOutput("other:IsTimeCheckColumn", "true");
        // The raw column name is recorded rather than the label, because processedColumns is
        // checked against scanned and schema names.
        processedColumns.add(columnName.toLowerCase());
        context.commitRow();
    }

    /**
     * Emits a standard column from the internal resource with its given system type, scale,
     * precision and size, marked IsStandardColumn. Unlike addColumn, it applies no type exclusions
     * and leaves processedColumns to its caller.
     */
    public void addColumnDetailed(String recordName, String columnName, String description, String dataType, String SystemType, String scale, String precision, String colSize, boolean isKey) throws OperationException
    {
        String name = columnName;
        if (!useInternalNames)
        {
            columnLabels.put(columnName.toLowerCase(), "");
        }
        context.setOutput("BaseCatalogName", connection.getCatalogName());
        context.setOutput("BaseSchemaName", connection.getSchemaName());
        context.setOutput("IsKey", isKey ? "true" : "false");
        context.setOutput("TableName", recordName);
        context.setOutput("ColumnName", name);
        context.setOutput("Description", description);
        context.setOutput("IsStandardColumn", "true");
        context.setOutput("IsReadOnly", "true");
        context.setOutput("SystemDataType", SystemType);
        if (!StringUtil.isNullOrEmpty(scale))
        {
            context.setOutput("NumericScale", scale);
        }
        if (!StringUtil.isNullOrEmpty(precision))
        {
            context.setOutput("NumericPrecision", precision);
        }
        // The 20/9 for Decimal Number applies only when no column size is given, and it overwrites
        // any scale and precision set just above.
        if (!StringUtil.isNullOrEmpty(colSize))
        {
            context.setOutput("ColumnSize", colSize);
        }
        else if (StringUtil.equalsIgnoreCase("Decimal Number", dataType))
        {
            context.setOutput("NumericPrecision", "20");
            context.setOutput("NumericScale", "9");
        }
        if (StringUtil.equalsIgnoreCase("datetime", dataType))
        {
			context.setOutput("SystemDataType", dataType);
        }     
        // For decimal system types, configured decimal defaults win over every other precision and
        // scale.
        if (StringUtil.equalsIgnoreCase(SystemType, "decimal"))
        {
            if (!StringUtil.isNullOrEmpty(connection.getProperty("DefaultDecimalPrecision")))
            {
                context.setOutput("NumericPrecision", connection.getProperty("DefaultDecimalPrecision"));
            }
            if (!StringUtil.isNullOrEmpty(connection.getProperty("DefaultDecimalScale")))
            {
                context.setOutput("NumericScale", connection.getProperty("DefaultDecimalScale"));
            }
        }    
        if (StringUtil.contains(new String[] { "LastModifiedDate", "LastModified", "LineLastModifiedDate" }, columnName, true))
            context.setOutput("other:IsTimeCheckColumn", "true");
        context.commitRow();
    }

    @Override
    public void onRow(SearchResult row) throws OperationException
    {
        // Scanned rows only feed the value tables. All other rows either set the key bounds or
        // become custom field columns.
        if (inKeyQuery)
        {
            // Replaced on each scanned row, so after the scan it holds the last row's index.
            keyIndex = columnIndexOf(row);
            try
            {
                Enumeration enumerator = StringUtil.keys(keyIndex);
                while(enumerator.hasMoreElements())
                {
                    // Empty values are skipped. valuesByName keeps the last value for each name,
                    // while valuesByNameAndValue gets one entry per distinct name and value; rows
                    // with amount 5 and amount x give amount+_+5 and amount+_+x.
                    String key = (String)enumerator.nextElement();
                    if (!StringUtil.isNullOrEmpty(row.get(key)))
                    {
                        valuesByName.put(key, row.get(key));
                        valuesByNameAndValue.put(key + "+_+" + row.get(key), row.get(key)); 
                    } 
                } 
            }
            catch (Exception ex)
            {
            }
        }
        else
        {
            // The bounds row is recognised by a non-empty max or count, and a missing min, max or
            // count becomes 0.
            if (!StringUtil.isNullOrEmpty(row.get("__debug__key_max")) || !StringUtil.isNullOrEmpty(row.get("__debug__key_count")))
            {
                keyRange = new MinMaxRow(StringUtil.toLong(row.get("__debug__key_min"), 0L),
                                     StringUtil.toLong(row.get("__debug__key_max"), 0L),
                                     StringUtil.toInt(row.get("__debug__key_count"), 0));
            }
            else if (!customFieldMode)
            {
                // Marks excluded long-text fields as processed so that addCustomFieldColumns does
                // not add them back from scanned values.
                excludeLongTextField(row);
                // The lowercased scriptid becomes the column name, name the description, and the
                // raw scriptid the internal type that label naming uses.
                addColumn(recordName, row.get("scriptid").toLowerCase(), row.get("name"), row.get("fieldvaluetype"), false, row.get("scriptid"));
            }
            else
            {
                // Customization rows count only when they apply to this record kind and store
                // their value; for example, calendarevent checks appliestoevent. The column name
                // comes from the internalidmap context attribute, keyed by the row's internal id.
                if (StringUtil.toBoolean(row.get("appliesto" + recordKind), false) && StringUtil.toBoolean(row.get("storevalue"), false))
                {
                    HashMap cfieldmap = (HashMap)context.getAttribute("internalidmap");
                    String colName = (String)cfieldmap.get(row.get("searchrow_internalid"));
                    addColumn(recordName, colName.toLowerCase(), row.get("label"), row.get("fieldtype"), false, row.get("scriptid"));
                }
            }
        }
    }
    
    /**
     * The column index of a row: its own when it is columnar, else its names (lower case) by
     * position, as the REST operation's rows come.
     */
    private static HashMap columnIndexOf(SearchResult row)
    {
        if (row.isColumnar())
        {
            return row.getColumnIndex();
        }
        // Names Id and Name, for example, give {id: 0, name: 1}.
        HashMap index = new HashMap();
        String[] names = row.getNames();
        for (int i = 0; i < names.length; i++)
        {
            index.put(names[i].toLowerCase(), Integer.valueOf(i));
        }
        return index;
    }

    private void excludeLongTextField(SearchResult row) throws OperationException
    {
        // Only adds to processedColumns; the field still goes to addColumn, which drops long and
        // rich text by the same rule.
        String columnType = row.get("fieldvaluetype");
        if (!connection.getBooleanProperty("IncludeLongTextColumns", false))
        {
            if (columnType != null && (StringUtil.equalsIgnoreCase("Long Text", columnType) || StringUtil.equalsIgnoreCase("_longText", columnType) ||
                StringUtil.equalsIgnoreCase("Rich Text", columnType) || StringUtil.equalsIgnoreCase("_richText", columnType)))
            {
                processedColumns.add(row.get("scriptid").toLowerCase());
            }
        }
    }

    /**
     * Translates a NetSuite type attribute to a system data type.
     */
    public String buildTypeIdAttr(String typeName)
    {
        // Display names and underscore forms are both matched without case. Percent gives double,
        // List/Record gives long, and any unlisted name falls through to string.
        String dataTypeId;
        if (StringUtil.equalsIgnoreCase(typeName, "Check Box") || StringUtil.equalsIgnoreCase(typeName, "_checkBox") || StringUtil.equalsIgnoreCase(typeName, "boolean"))
        {
            dataTypeId = "boolean";
        }
        else if (StringUtil.equalsIgnoreCase(typeName, "Currency") || StringUtil.equalsIgnoreCase(typeName, "_currency") ||
            StringUtil.equalsIgnoreCase(typeName, "Decimal Number") || StringUtil.equalsIgnoreCase(typeName, "_decimalNumber"))
        {
            dataTypeId = "decimal";
        }
        else if (StringUtil.equalsIgnoreCase(typeName, "Date") || StringUtil.equalsIgnoreCase(typeName, "_date") ||
                 StringUtil.equalsIgnoreCase(typeName, "Time Of Day") || StringUtil.equalsIgnoreCase(typeName, "_timeOfDay"))
        {
            dataTypeId = "date";
        }
        else if (StringUtil.equalsIgnoreCase(typeName, "Integer Number") || StringUtil.equalsIgnoreCase(typeName, "_integerNumber") ||
                 StringUtil.equalsIgnoreCase(typeName, "List/Record") || StringUtil.equalsIgnoreCase(typeName, "_listRecord") ||
                 StringUtil.equalsIgnoreCase(typeName, "Document") || StringUtil.equalsIgnoreCase(typeName, "_document") ||
                 StringUtil.equalsIgnoreCase(typeName, "Image") || StringUtil.equalsIgnoreCase(typeName, "_image") ||
                 StringUtil.equalsIgnoreCase(typeName, "integer"))
        {
            dataTypeId = "long";
        }
        else if (StringUtil.equalsIgnoreCase(typeName, "Percent") || StringUtil.equalsIgnoreCase(typeName, "_percent"))
        {
            dataTypeId = "double";
        }
        else if (StringUtil.equalsIgnoreCase(typeName, "Date/Time") || StringUtil.equalsIgnoreCase(typeName, "_datetime")) 
        { 
            dataTypeId = "datetime";
        }
        else
        {
            dataTypeId = "string";
        }
        return dataTypeId;
    }
    
    /**
     * Sets up the params for the custom field query and runs it.
     */
    public void buildNameElement(String recordType) throws OperationException
    {
        String customfieldType;
        // run passes only ENTITY or EVENT, so EVENT is what selects crmCustomField.
        if (recordType.equals("ENTITY"))
        {
            customfieldType = "entityCustomField";
        }
        else
        {
            customfieldType = "crmCustomField";
        }
        // Sends the rows of the customization fetch to onRow's customization branch.
        customFieldMode = true;
        params.set("customizationtype", customfieldType);
        params.set("includeinactives", "false");
        // The account's host (lowercased, underscores as hyphens), or WebServiceHost's when set:
        // the host of the SuiteQL URL.
        String suiteQlUrl = NetSuiteUtils.buildSuiteQlUrl(connection, pagesize, 0);
        // Keeps the URL up to /services/. The SuiteQL URL must contain that path; otherwise
        // indexOf returns -1 and substring throws.
        params.set("webservicesurl", suiteQlUrl.substring(0, suiteQlUrl.indexOf("/services/")));
        execute(new CustomizationFetcher(), context, params, this);
    }
    
    @Override
    public void fetchPage() throws Exception
    {
        // Runs the current page with the shared params and advances the paging state the scan
        // loops test. A page with more rows after it moves startTime on by pagesize. A last or
        // empty page ends the plain scan (rowsToRead 0) or, in key mode, the window (startTime
        // 100000). Key mode subtracts the rows actually read; the plain scan subtracts a full
        // pagesize.
        execute(page, context, params, this);
        if (page.hasMore() && page.getRowCount() > 0)
        {
            startTime += pagesize;
            if (usedIntegerKey)
            {
                rowsToRead -= page.getRowCount();
            }
            else
            {
                rowsToRead -= pagesize;
            }
        }
        else
        {
            if (usedIntegerKey)
            {
                rowsToRead -= page.getRowCount();
                startTime = 100000;
            }
            else
            {
                rowsToRead = 0;
            }
        } 
    }

    @Override
    public List<SearchResult> getRows() throws Exception
    {
        return null;
    }

    //Member Variables
    private List<SearchResult> schemaRows;    // Schema rows
    private int rowsToRead;                   // The row scan depth variable.
    /**
     * In key mode fetchPage sets it to 100000 to end a window, and scanKeyRanges resets it to 0
     * for the next one.
     */
    private int startTime = 0;                // The offset variable for paged scanning.
    private int pagesize;                     // Suiteql pagesize variable.
    private QueryRunner qr;                   // For running the search
    private RestListener page;                  // Returned search results
    /**
     * True only while runRowScan's plain scan or scanKeyRanges runs; onRow then collects values
     * instead of adding columns.
     */
    private boolean inKeyQuery = false;       // Used to track the row scan query
    private boolean usedIntegerKey = false;   // True if we are partitioning the key values
    private boolean enabled = true;
    /**
     * Maps lowercase column names to positions, taken from the latest scanned row. It stays null
     * until a row arrives, which makes run keep every standard column and addCustomFieldColumns
     * add nothing.
     */
    private HashMap keyIndex = null;
    /**
     * Holds the last non-empty scanned value for each column name; its keys decide which scanned
     * columns addCustomFieldColumns emits.
     */
    private Hashtable valuesByName = new Hashtable();
    /**
     * Keys are name+_+value, one per distinct value, and each one is typed as a sample.
     */
    private Hashtable valuesByNameAndValue = new Hashtable();
    /**
     * Lowercase names already emitted or deliberately excluded, checked so that no name is emitted
     * twice.
     */
    private ArrayList<String> processedColumns = new ArrayList<String>();
    /**
     * Lowercase names reserved with empty values, passed to uniqueKey when labels are built.
     */
    private Hashtable<String, String> columnLabels = new Hashtable();
    /**
     * Cleared in run for label naming; read by addColumn, addColumnDetailed and
     * addCustomFieldColumns.
     */
    private boolean useInternalNames = true;
    /**
     * Min, max and count of the integer key, set from the bounds row in onRow and read by
     * scanKeyRanges.
     */
    private MinMaxRow keyRange;
}
