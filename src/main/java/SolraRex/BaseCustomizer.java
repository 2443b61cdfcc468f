/*
 * Converts rows of column values into SOAP record XML for list operations, sends them directly or
 * as batch requests, and turns aggregate XML columns of search responses back into flat row
 * columns. The write path classifies columns against a table model, fills a SchemaRecord value
 * tree for each row through setFieldValue, serializes that tree with buildElementXml, and hands
 * the strings to execute or sendBatch; processBatchResults then writes one output row per source
 * row. The read path runs a search by internal ids, groups responses per id in
 * collectSearchResults, and expands aggregate XML in buildResultRows through buildXmlFromPath.
 * Every request goes through executeWithRetry, which attaches session values and credentials and
 * retries once per timed-out session up to maxRetries. prepare or configure must run first because
 * nearly every instance method reads the context, params, connection and sessionHandler they set.
 */
package SolraRex;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Instance state set by configure is shared by every later call, and the StringBuilder fields
 * below are scratch buffers reused across calls, including recursive ones. Any method that writes
 * one of those buffers copies its content to a String before calling another method that resets
 * the same buffer.
 */
public class BaseCustomizer {
    protected Vector<SearchResult> rows = new Vector<SearchResult>();
    protected ConnectorRequest context = null;
    /**
     * The request record sent with every execute and sendBatch call on this instance. Record
     * strings are added to it and removed from it between requests, so whatever one call leaves in
     * it is seen by the next.
     */
    protected SearchResult params = null;
    protected Configuration connection = null;
    protected QueryContext query = null;
    /**
     * Fetched again from the connection on every logInfo call rather than cached at configure
     * time.
     */
    private Logger2 logger = null;
    /**
     * Stays null when configure is called with useSession false; executeWithRetry then skips
     * acquiring, releasing and idling sessions, and the timed-out-session retry can never fire
     * because it needs a non-empty session result.
     */
    protected SessionManager sessionHandler;
    /**
     * Upper bound on the retryCount at which a timed-out session may still be retried, so the
     * default of 2 allows up to three attempts in all. It is also handed to every batch request
     * built by addBatchRequest.
     */
    protected int maxRetries = 2;
    /**
     * Null means not computed yet; getAggregateSuffix fills it on first use and returns the cached
     * value afterwards, so the UseAggregatePostfix property is read once per instance.
     */
    protected String aggregatePostfix = null;
    /**
     * Holds the xsi:type attribute text between its reset and its append in buildElementXml and
     * buildXmlFromPath; both reset it before use, and the text is appended before any recursive
     * call.
     */
    private StringBuilder typeBuilder = new StringBuilder();
    private StringBuilder pathBuilder = new StringBuilder();
    /**
     * Used to compute the child indent; each user copies it to a String before recursing, because
     * the recursive call resets it.
     */
    private StringBuilder indentBuilder = new StringBuilder();
    private StringBuilder attrBuilder = new StringBuilder();
    /**
     * Scratch buffer for the build*Attr helpers, which append to it, take its String and reset it
     * to empty. Callers clear it first so leftover text cannot leak into an attribute.
     */
    private StringBuilder valueBuilder = new StringBuilder();

    /**
     * Picks whether this request should use sessions, then delegates all setup to configure.
     * Sessions stay on unless SCHEMA names the query schema, or SCHEMA names the SOAP schema and
     * authscheme is anything other than Basic; every comparison ignores case.
     */
    protected void prepare(ConnectorRequest context) throws OperationException {
        // No session handling for SuiteQL, nor for SuiteTalk without Basic authentication
        boolean useSession = true;
        // Read here only so the session decision can inspect SCHEMA and authscheme; configure
        // reads the same attribute again and keeps that value.
        connection = (Configuration)context.getAttribute("connection");
        if (StringUtil.equalsIgnoreCase(connection.getProperty("SCHEMA"), "SuiteQL")) {
            useSession = false;
        }
        if (!StringUtil.equalsIgnoreCase(connection.getProperty("authscheme"), "Basic")) {
            if (StringUtil.equalsIgnoreCase(connection.getProperty("SCHEMA"), "SuiteTalk")) {
                useSession = false;
            }
        }
        configure(context, useSession);
    }

    /**
     * Sets up the shared state in a fixed order: a fresh params record merged from the base
     * parameters, error matching, connection validation, the optional SessionManager, the query,
     * connection properties, credential masking, retry count, exact-XML flags, and finally
     * applySearchDefaults, which may already send a request through the context.
     */
    protected void configure(ConnectorRequest context, boolean useSession) throws OperationException {
        this.context = context;
        // A new record on each call, so nothing set on params by an earlier request survives a
        // second configure on the same instance.
        params = context.newRecord();

        StringUtil.mergeParams(context.getBaseParams(), params, false);
        // Registers the fault string and detail code paths plus the rate-limit paths and messages
        // with CONTAINS matching. addContainsFilter later reconfigures the same record with the
        // fault paths and fault messages instead.
        StringUtil.configureErrorMatching(params, FieldConstants.faultStringPath, FieldConstants.detailCodePath, FieldConstants.rateLimitPaths, FieldConstants.rateLimitMessages, "CONTAINS");
        connection = (Configuration)context.getAttribute("connection");

        // Runs before any SessionManager is created, so an unusable authentication scheme fails
        // configuration before a session object exists.
        NetSuiteProperties2.validateAuthScheme(connection);

        if (useSession) {
            sessionHandler = new SessionManager(connection);
        }

        // The query context is needed later by hasNestedElements to check whether the current
        // operation is a delete.
        query = (QueryContext)context.getAttribute("query");
        NetSuiteProperties2.applyProperties(params, connection);

        // The three credential element names are stored as one comma-separated value under
        // sensitiveurlparams.
        params.set("sensitiveurlparams", "platformCore:password,platformCore:consumerKey,platformCore:token");

        // Only a non-empty MaximumRequestRetries overrides the default; the current maxRetries is
        // passed as the fallback of getIntProperty. With the value "5" a timed-out session can be
        // retried until retryCount reaches 5, six attempts in all.
        if (!StringUtil.isNullOrEmpty(connection.getProperty("MaximumRequestRetries"))) {
            maxRetries = connection.getIntProperty("MaximumRequestRetries", maxRetries);
        }

        // PushExactNetsuiteXML defaults to false; when on, the three related flags are always set
        // together on params.
        if (connection.getBooleanProperty("PushExactNetsuiteXML", false)) {
            params.set("pushexactnetsuiteaggregates", "true");
            params.set("printtags", "true");
            params.set("removeprefixesfromexactxml", "true");
        }

        // Kept last because the default step may execute a request through the context, which
        // needs connection and params fully prepared; subclasses can override the hook.
        applySearchDefaults(context);
    }

    protected void applySearchDefaults(ConnectorRequest context)throws OperationException{
        ensureSearchDate(context);
    }

    /**
     * Must be called after configure, since it changes the params record that configure creates;
     * it swaps the rate-limit paths and messages for the fault paths and messages, keeping
     * CONTAINS matching.
     */
    protected void addContainsFilter() throws OperationException {
        StringUtil.configureErrorMatching(params, FieldConstants.faultStringPath, FieldConstants.detailCodePath, FieldConstants.faultPaths, FieldConstants.faultMessages, "CONTAINS");
    }

    /**
     * Runs a SearchDate type values request when no namespaces are loaded for the configured version.
     */
    protected static void ensureSearchDate(ConnectorRequest context)throws OperationException{
        // Reads the connection from the context instead of a field because the method is static
        // and may be called before any instance is configured.
        Configuration connection = (Configuration)context.getAttribute("connection");
        // The null check makes the SearchDate call happen only while NamespaceParser has no
        // namespaces for the configured version string, whose default is 2021_2 when the Version
        // property is empty.
        if (NamespaceParser.getNamespaces(getVersionString(connection)) == null) {
            SearchResult searchDateParams = context.newRecord();
            // Uses a separate record from params, so this extra request neither sees nor changes
            // the shared request parameters.
            StringUtil.configureFaultPaths(searchDateParams, FieldConstants.faultStringPath, FieldConstants.detailCodePath);
            NetSuiteProperties2.applyProperties(searchDateParams, connection);
            searchDateParams.set("type", "SearchDate");
            context.execute(new ListSimpleTypeValuesOperation(), searchDateParams);
            // Removing type after execute leaves the local record without the selector; nothing
            // else holds a reference to it.
            searchDateParams.remove("type");
        }
    }

    public void logInfo(String message) {
        // Requires configure or prepare to have run first, since connection is dereferenced
        // directly; a null logger from the connection simply means nothing is written.
        logger = connection.getLogger();
        if (logger != null)
            logger.log(2, LogMessages.CUSTOM_TEXT, message);
    }

    /**
     * Only text containing a hyphen or an underscore is changed: it is upper-cased and hyphens
     * become underscores. "sales-order" becomes "SALES_ORDER", while "Customer" is returned
     * unchanged, with its case kept.
     */
    public static String toConstantName(String text) {
        if (text.contains("-") || text.contains("_")) {
            text = text.toUpperCase().replace('-', '_');
        }
        return text;
    }

    /**
     * The plain variant: header authentication off, so afterwards clearAuthCookies removes the
     * cookies parameter rather than the cookie name and value pair.
     */
    protected void execute(ColumnListener operation, ConnectorRequest context, SearchResult searchParams, ConnectorOperation operationReader) throws OperationException {
        executeRequest(operation, context, searchParams, operationReader, 0, false);
    }

    /**
     * Same as execute but with header authentication allowed: addAuthParams strips user, password
     * and authscheme and may add an NLAuth header, and on success cookiename and cookievalue are
     * removed from searchParams.
     */
    protected void executeBatched(ColumnListener operation, ConnectorRequest context, SearchResult searchParams, ConnectorOperation operationReader) throws OperationException {
        executeRequest(operation, context, searchParams, operationReader, 0, true);
    }

    /**
     * Passes this instance's session handler, retry limit and connection to the static worker so
     * callers without an instance can reuse the same retry logic.
     */
    private void executeRequest(ColumnListener operation, ConnectorRequest context, SearchResult searchParams, ConnectorOperation operationReader, int retryCount, boolean allowHeaderAuth) throws OperationException {
        executeWithRetry(operation, context, searchParams, operationReader, retryCount, allowHeaderAuth, sessionHandler, maxRetries, connection);
    }

    /**
     * Executes the operation using the authorization parameters set on the SearchResult. If the operation fails and
     * the fault is an expired session the session is recreated and the method recurses. A failure is thrown after
     * the maximum number of retries has been reached.
     */
    public static void executeWithRetry(ColumnListener operation, ConnectorRequest context, SearchResult searchParams, ConnectorOperation operationReader, int retryCount, boolean allowHeaderAuth, SessionManager sessionHandler, int maxRetries, Configuration connection) throws OperationException {
        // Runs before a session is acquired, so a failing password check never takes a session
        // that would need to be released.
        NetSuiteProperties2.checkPasswordAuth(connection);
        // Stays empty when there is no session manager; the retry branch requires a non-empty
        // value, so without sessions a timed-out session is rethrown instead of retried.
        String sessionResult = "";
        try {
            if (sessionHandler != null) {
                // The session manager returns either the literal sessionlock, which is not applied
                // to the request, or a semicolon-separated list of name=value pairs that
                // applyKeyValuePairs copies onto searchParams.
                sessionResult = sessionHandler.acquireSession(context, searchParams);
                if (!"sessionlock".equals(sessionResult)) {
                    if (!StringUtil.isNullOrEmpty(sessionResult)) {
                        applyKeyValuePairs(sessionResult, searchParams);
                    }
                }
            }
            // Called after the session values are applied, so its removal of user, password and
            // authscheme also affects anything the session step put into searchParams.
            addAuthParams(connection,searchParams,allowHeaderAuth);
            // For paged requests, the page provider is told which page comes next. With pageindex
            // 2 and totalPages 5 it gets "3"; with no pageindex the default -1 gives "0"; without
            // a stored page object nothing is set.
            if (operation instanceof PageRequest) {
                PageState pageObj = (PageState)((StateStore)context.getAttribute("statestore")).get("pageobj");
                PageProvider provider = (PageProvider)context.getAttribute("pageprovider");
                int currentIndex = StringUtil.toInt(searchParams.get("pageindex"), -1);
                if (pageObj != null && currentIndex < pageObj.totalPages) {
                    provider.setNextPage((currentIndex + 1) + "");
                }
            }
            // With a reader, results go through it into a fresh record; without one, the context's
            // own execute handles the response.
            if (operationReader != null) {
                context.executeWithReader(operation, searchParams, operationReader, context.newRecord());
            } else {
                context.execute(operation, searchParams);
            }
        } catch (OperationException ex) {
            // The retry branch needs all three conditions: the message contains SESSION_TIMED_OUT,
            // retryCount is below maxRetries, and a session was actually acquired. With maxRetries
            // 2 the calls run with retryCount 0, 1 and 2, and the third failure falls through to
            // the final rethrow.
            String errorMessage = StringUtil.getMessage(ex);
            if (errorMessage.contains("SESSION_TIMED_OUT") && (retryCount < maxRetries) && !StringUtil.isNullOrEmpty(sessionResult)) {
                // The timed-out session is released before the retry so that the recursive call's
                // acquireSession starts a new one.
                sessionHandler.releaseSession(sessionResult, context, connection, searchParams);
                // addAuthParams took the user and password out of searchParams; the new login
                // needs them again.
                if (!StringUtil.isNullOrEmpty(connection.getProperty("user"))) {
                    searchParams.set("user", connection.getProperty("user"));
                }
                if (!StringUtil.isNullOrEmpty(connection.getProperty("password"))) {
                    searchParams.set("password", connection.getProperty("password"));
                }
                // The recursive call runs its own finally block for its session; when it returns,
                // this frame's finally still marks the original sessionResult idle, and both
                // frames clear the auth cookies.
                executeWithRetry(operation, context, searchParams, operationReader, ++retryCount, allowHeaderAuth, sessionHandler, maxRetries, connection);
            } else if (errorMessage.contains("WS_CONCUR_SESSION_DISALLWD") || errorMessage.contains("WS_REQUEST_BLOCKED")) {
                if (ConnectorException.isHandled(ex)) {
                    throw ex;
                } else {
                    throw ConnectorException.wrap(ex, new ErrorBuilder.MessageBuilder().build());
                }
            } else {
                throw ex;
            }
        } finally {
            // Runs on success and on failure, including after a successful retry, so the acquired
            // session result is always marked idle when a session manager exists.
            if (sessionHandler != null) {
                sessionHandler.markSessionIdle(sessionResult, context, connection, searchParams);
            }
        }
        // Only reached when no exception escapes; which cookie parameters are removed depends on
        // whether header authentication was allowed.
        clearAuthCookies(allowHeaderAuth, searchParams);
    }

    /**
     * Wraps one request as a batch item with a fixed maximum of 200 records, the Timeout property
     * (default 300) and no delay between retries.
     */
    private RequestBatchItem createBatchRequest(ColumnListener operation, ConnectorRequest context, SearchResult searchParams) throws OperationException {
        RequestBatchItem rval;
        rval = context.createBatchItem(operation, searchParams);
        rval.setMaxRecords(200);
        rval.setTimeout(connection.getIntProperty("Timeout", 300));
        rval.setRetryDelay(0);
        return rval;
    }

    public static void applyKeyValuePairs(String sessionResult,SearchResult searchParams) throws OperationException {
        // Pieces without an equals sign are skipped. For "k1=v1;k2=v2;flag" the parameters k1 and
        // k2 are set and flag is ignored.
        String[] sessionValues = StringUtil.split(sessionResult, ";");
        for (int i = 0; i < sessionValues.length; i++) {
            if (sessionValues[i].indexOf("=") > -1) {
                String[] nameValue = StringUtil.split(sessionValues[i], "=");
                SearchParamsFactory.setParam(searchParams, nameValue[0], nameValue[1]);
            }
        }
    }

    private static void clearAuthCookies(boolean allowHeaderAuth, SearchResult searchParams) throws OperationException {
        // Header-authenticated requests carry the cookie as a name/value pair, other requests as
        // one cookies value, so only the matching pair is removed.
        if (allowHeaderAuth) {
            searchParams.remove("cookiename");
            searchParams.remove("cookievalue");
        } else {
            searchParams.remove("cookies");
        }
    }

    /**
     * Resolves against the version string of this connection and requires a node that derives from
     * Record.
     */
    protected SchemaNode getTableModel(String tableName) throws OperationException {
        return findTableModel(tableName, getVersionString(connection), true);
    }

    /**
     * Matches the named table in the namespaces of the given version.
     * @param tableName  The name of the record being requested.
     * @return The SchemaNode object that has metadata about the named table.
     * @throws OperationException Thrown if the named table is not found.
     */
    public static SchemaNode findTableModel(String tableName, String version, boolean mustBeRecord) throws OperationException {
        // Hashtable enumeration order is not defined, so the first matching name in that order is
        // returned; names are compared ignoring case.
        Hashtable namespaceByName = NamespaceParser.getNamespaces(version);
        SchemaNode matchingRecord = null;
        Enumeration e = namespaceByName.keys();
        while (e.hasMoreElements()) {
            SchemaNode ns = (SchemaNode)namespaceByName.get((String)e.nextElement());
            // With mustBeRecord, a node qualifies only when its base is named Record and it is a
            // SchemaRecord; other nodes land in the else branch, where the !mustBeRecord test
            // skips them.
            if ( mustBeRecord && ns.base != null && ns.base.name.equals("Record") ) {
                if ( ns instanceof SchemaRecord && tableName.equalsIgnoreCase(ns.name) ) {
                    matchingRecord  = ns;
                break;
                }
            } else {
                if ( !mustBeRecord && tableName.equalsIgnoreCase(ns.name) ) {
                    matchingRecord  = ns;
                break;
                }
            }
        }
        // No match in either mode raises a metadata error whose message names the requested table.
        if (matchingRecord == null) {
            throw ErrorFactory.createMessageException(0, "The {0} table is not defined.", ErrorCategory.METADATA, new Object[]{tableName});
        }
        return matchingRecord;
    }

    /**
     * Copies the table model into a new SchemaRecord and fills it with this row's values through
     * setFieldValue. When columnNames is null, the row's own names are sorted into list and looked
     * up in columnsByName; when columnNames is supplied, columns must be supplied too, because
     * list is only built in the other branch.
     */
    private SchemaNode buildRecordNode(SearchResult searchParams, Hashtable<String, Column> columnsByName, SchemaNode recordModel, String[] columnNames, Integer[] columnIndexes, Column[] columns, ColumnPath[] matchers) throws OperationException {
        SchemaRecord recordNode = new SchemaRecord();
        recordModel.copyTo(recordNode);
        List list = null;
        if (columnNames == null) {
            columnNames = searchParams.getNames();
            list = new ArrayList<>();
            for (String columnName : columnNames) {
                ListUtil.insertSorted(list, new NameHolder(columnName), false, false);
            }
        }
        for (int i = 0; i < columnNames.length; i++) {
            if (columns != null || columnsByName.containsKey(((NamedItem) list.get(i)).getName())) {
                Column column = columns != null ? columns[i] : columnsByName.get(((NamedItem) list.get(i)).getName());
                String columnName = column.getName();
                // The internal column name is a comma-separated path through the model; columns
                // without one contribute nothing to the record.
                String internalColumnName = column.getProperty("other:internalcolumnname");
                if (!StringUtil.isNullOrEmpty(internalColumnName)) {
                    String pathPrefix = internalColumnName;
                    String pathSuffix = "";
                    boolean repeating = false;
                    String paramName = StringUtil.toParamName(columnName);
                    // Without precomputed matchers, the path is grown one part at a time and the
                    // first prefix that isRepeatingPath reports as repeating is taken. For
                    // "itemList,item,quantity", if "itemList" repeats, the prefix is "itemList"
                    // and the suffix ",item,quantity", keeping its leading comma.
                    if (matchers == null) {
                        // Find the shortest leading part of the path that repeats
                        String path = "";
                        String[] parts = internalColumnName.split(",");
                        for (int j = 0; j < parts.length; j++) {
                            if (path.length() > 0) {
                                path = path + ",";
                            }
                            path = path + parts[j];
                            if (isRepeatingPath(path, recordModel)) {
                                repeating = true;
                                pathPrefix = path;
                                if (pathPrefix.length() < internalColumnName.length()) {
                                    pathSuffix = internalColumnName.substring(pathPrefix.length());
                                }
                                break;
                            }
                        }
                    } else {
                        // Matchers come from ColumnPath.matchPrefix in classifyColumns, which
                        // splits the path once per column instead of once per row.
                        pathPrefix = matchers[i].matched;
                        pathSuffix = matchers[i].remainder;
                        repeating = matchers[i].found;
                    }
                    // A repeating path gets one value per list row, with "#n" inserted after the
                    // prefix. Two values give paths "itemList#1,item,quantity" and
                    // "itemList#2,item,quantity", which setFieldValue keeps apart and
                    // normalizeColumnNames later strips.
                    if (repeating) {
                        for (int j = 0; j < searchParams.count(paramName); j++) {
                            // Empty values are skipped only for the inventory-assignment aggregate
                            // column; any other column passes its empty values on to
                            // setFieldValue.
                            if (!StringUtil.isNullOrEmpty(searchParams.getAt(paramName, j))
                                    || !StringUtil.equalsIgnoreCase(columnName, "ItemList_InventoryDetail_InventoryAssignmentListAggregate")) {
                                setFieldValue(recordNode, recordModel, (pathPrefix + "#" + (j + 1) + pathSuffix).split(","), searchParams.getAt(paramName, j),
                                        column.getProperty("other:internaltype"));
                            }
                        }
                    } else if (matchers == null) {
                        // A non-repeating path takes only the first value of the parameter.
                        setFieldValue(recordNode, recordModel, internalColumnName.split(","), searchParams.getAt(paramName, 0), column.getProperty("other:internaltype"));
                    } else {
                        // With matchers, the value is read through getFieldValue using the index
                        // recorded for this column by classifyColumns, so columnar rows are
                        // supported.
                        String value = getFieldValue(searchParams, paramName, columnIndexes[i].intValue());
                        setFieldValue(recordNode, recordModel, internalColumnName.split(","), value, column.getProperty("other:internaltype"));
                    }
                }
            }
        }
        return recordNode;
    }

    /**
     * Builds the record XML for each modified row and sends the records in batches.
     */
    protected void buildAndSendRecords(Vector<Column> columns, SchemaNode recordModel, Vector<SearchResult> modifiedRecords, String namespace, String idAttr, String idElement, ColumnListener listener, String objectType, ConnectorOperation operationReader, boolean includeNullElements, String customFieldListName, Hashtable<Integer,Integer> modifiedRowCounts, boolean beginEndTransaction, boolean createManager, int startIndex) throws OperationException {
        // Each batch holds at most this many records; the value comes from getBatchSize, which
        // clamps the BatchSize property.
        int batchSize = getBatchSize(beginEndTransaction);
        Vector<String> serializedRecords = new Vector<>();
        Vector<SchemaNode> classifiedNodes  = new Vector<>();
        Vector<String> modifiedRecordBodies = new Vector<>();
        Vector<Vector<String>> nullFields   = new Vector<>();
        HashMap firstRowFieldMap = null;
        ResultMetadata metadata        = new ResultMetadata();

        // Records how many columns the first row had when classification ran, so the loop can tell
        // when its column index map has grown.
        int firstRowPropCount = -1;
        if ( (modifiedRecords.size() > 0) && (modifiedRecords.get(0).isColumnar()) ) {
            firstRowFieldMap = modifiedRecords.get(0).getColumnIndex();
            firstRowPropCount = firstRowFieldMap.size();
        }
        classifyColumns(firstRowFieldMap, recordModel, columns, modifiedRecords, customFieldListName, metadata);
        for (int i = 0; i < modifiedRecords.size(); i++) {
            SearchResult searchParams = modifiedRecords.elementAt(i);
            // Builds one custom-field-list entry per list row from the custom list columns and
            // stores those entries under the list name on the row before the record tree is built.
            setCustomFieldList(searchParams, collectFieldValues(searchParams, metadata.summaries, recordModel.prefix), metadata.summaries);
            // setCustomFieldList can add a column to the row; when the first row's column index
            // map has grown past the recorded size, classifyColumns runs again so the new column
            // is classified.
            if (firstRowFieldMap != null && firstRowPropCount < (firstRowFieldMap.size())) {
                classifyColumns(firstRowFieldMap, recordModel, columns, modifiedRecords, customFieldListName, metadata);
            }
            SchemaNode nodeClone = buildRecordNode(searchParams, metadata.schemasByName, recordModel, metadata.columnNames, metadata.columnIndexes, metadata.filters, metadata.columns);
            Vector<String> nullFieldVector = new Vector<>();
            nullFields.add(nullFieldVector);
            // Non-list custom fields become a customFieldList block; custom columns without a
            // value are added to nullFieldVector instead.
            String customFields = buildCustomFieldXml(searchParams, metadata.sorts, nodeClone.prefix, nullFieldVector);
            // Removes the "#n" row markers from the names of the finished tree before it is
            // serialized.
            normalizeColumnNames(nodeClone);
            classifiedNodes.add(nodeClone);
            modifiedRecordBodies.add(customFields);
        }
        Hashtable<String,String> namespaces = new Hashtable<>();
        ArrayList<RequestBatchItem> batchRequests = new ArrayList<>();

        // The three standard prefixes are registered before serialization so buildNamespaceDecl
        // never declares them again on nested elements.
        namespaces.put("platformMsgs", String.format("urn:messages_%1$s.platform.webservices.netsuite.com", getVersionString(connection)));
        namespaces.put("platformCore", String.format("urn:core_%1$s.platform.webservices.netsuite.com", getVersionString(connection)));
        namespaces.put("platformCommon", String.format("urn:common_%1$s.platform.webservices.netsuite.com", getVersionString(connection)));
        if (classifiedNodes.size() > 0) {
            // The record's own prefix is registered too, because the record element declares it
            // itself through the namespace argument.
            namespaces.put(classifiedNodes.get(0).prefix, classifiedNodes.get(0).namespace);
        }
        StringBuilder recordElement = new StringBuilder();
        StringBuilder record = new StringBuilder();
        StringBuilder idAttrBuilder = new StringBuilder();
        StringBuilder recordAttrBuilder = new StringBuilder();
        StringBuilder recordElementXml = new StringBuilder();

        for (int i = 0; i < classifiedNodes.size(); i++) {
            // A full batch is flushed before the next record is added, so every batch sent inside
            // the loop holds exactly batchSize records. With 250 records and a batch size of 100,
            // sendBatch runs at the 101st and 201st records and 50 remain for after the loop.
            if(serializedRecords.size() == batchSize) {
                sendBatch(listener, serializedRecords, batchRequests);
                serializedRecords.clear();
            }
            recordElement.setLength(0);
            record.setLength(0);
            SchemaNode node = classifiedNodes.elementAt(i);
            String customFields = modifiedRecordBodies.elementAt(i);
            recordAttrBuilder.setLength(0);
            if (node instanceof SchemaRecord) {
                SchemaRecord recordNode = (SchemaRecord)node;
                for (int j = 0; j < recordNode.elements.size(); j++) {
                    // recordElementXml is scratch space that buildElementXml resets on entry; its
                    // returned String is appended before the next element reuses the buffer.
                    recordElement.append(buildElementXml(recordNode.elements.elementAt(j), "        ", namespaces, true, nullFields.get(i), recordElementXml));
                }
                for (int j = 0; j < recordNode.attributes.size(); j++) {
                    SchemaNode attr = recordNode.attributes.elementAt(j);
                    // Record-level attributes are written with the platformCore prefix and only
                    // when they have a value; values are XML-escaped.
                    if (!StringUtil.isNullOrEmpty(attr.value)) {
                        recordAttrBuilder.append(" ").append("platformCore").append(":").append(attr.name).append("=\"").append(StringUtil.escapeXml(attr.value)).append("\"");
                    }
                }
            }

            idAttrBuilder.setLength(0);
            // The same idAttr value is used as internalId for every record in this call.
            if (!StringUtil.isNullOrEmpty(idAttr)) {
                idAttrBuilder.append("internalId=\"").append(StringUtil.escapeXml(idAttr)).append("\"");
            }

            String nullFieldXml = includeNullElements ? buildNullFieldList(nullFields.get(i)) : "";
            // When nothing else would be written, an empty idElement placeholder is emitted so the
            // record still has a child; it is skipped when custom fields exist.
            if (!StringUtil.isNullOrEmpty(idElement) && (recordElement.length() == 0)) {
                if (customFields.length() == 0) {
                    recordElement.append("        <").append(node.prefix).append(":").append(idElement).append("/>\r\n");
                }
            }

            record.append("      <platformMsgs:record ").append(idAttrBuilder.toString())
                .append(" xsi:type=\"").append(node.prefix).append(":").append(recordModel.name).append("\"")
                .append(" xmlns:").append(node.prefix)
                .append("=\"").append(namespace).append("\"").append(recordAttrBuilder)
                .append(">\r\n")
                .append(recordElement.toString())
                .append(customFields)
                .append(nullFieldXml)
                .append("      </platformMsgs:record>\r\n");

            serializedRecords.add(record.toString());
        }
        // Without createManager, records are added to params and sent in groups of 200. With 450
        // left, requests go out after the 200th and 400th and a final request carries the last 50;
        // with exactly 400, the final request is skipped because 400 % 200 is 0.
        if (serializedRecords.size() > 0) {
            if(!createManager) {
                // Records are pushed in groups of 200
                for (int i = 0; i < serializedRecords.size(); i++) {
                    params.add("record", serializedRecords.elementAt(i));
                    if (i % 200 == 199) {
                        execute(listener, context, params, operationReader);
                        params.remove("record");
                    }
                }
                if (serializedRecords.size() > 0 && serializedRecords.size() % 200 != 0) {
                    execute(listener, context, params, operationReader);
                }
            } else {
                sendBatch(listener, serializedRecords, batchRequests);
            }
            // Returns at once when no batch request was made, so the direct path writes no result
            // rows here.
            processBatchResults(batchRequests, objectType, startIndex, modifiedRowCounts);
            serializedRecords.clear();
        }
    }

    /**
     * Splits the table columns into standard, custom and custom-list columns and fills metadata.
     * When firstRowFieldMap is given, columns missing from it, compared by lower-cased name, are
     * dropped.
     */
    private void classifyColumns(HashMap firstRowFieldMap, SchemaNode recordModel, Vector<Column> columns, Vector<SearchResult> modifiedRecords, String customFieldListName, ResultMetadata metadata) throws OperationException {
        Vector<Column> customFields = new Vector<>();
        Vector<Column> customListFields = new Vector<>();
        Hashtable<String,Column> customFieldByName = new Hashtable<>();
        Hashtable<String,Column> customListFieldByName = new Hashtable<>();

        // Cleared because the method can run again for the same metadata when the first row's
        // columns grow.
        metadata.schemasByName.clear();
        for (Column column : columns) {
            if (StringUtil.toBoolean(column.getProperty("other:iscustom"), false)) {
                if (!StringUtil.isNullOrEmpty(column.getProperty("other:customfieldlistname"))) {
                    if ((firstRowFieldMap != null) && !firstRowFieldMap.containsKey(column.getName().toLowerCase())) {
                        continue;
                    }
                    customListFields.add(column);
                    customListFieldByName.put(column.getName().toLowerCase(), column);
                } else {
                    if ((firstRowFieldMap != null) && !firstRowFieldMap.containsKey(column.getName().toLowerCase())) {
                        continue;
                    }

                    customFields.add(column);
                    customFieldByName.put(column.getName().toLowerCase(), column);

                }
            } else {
                if ((firstRowFieldMap != null) && !firstRowFieldMap.containsKey(column.getName().toLowerCase())) {
                    continue;
                }

                metadata.schemasByName.put(column.getName().toLowerCase(), column);
            }
        }

        // All per-call arrays are reset so a rerun cannot leave arrays from an earlier
        // classification in place.
        metadata.columnNames = null;
        metadata.columnIndexes = null;
        metadata.filters = null;
        metadata.columns = null;
        metadata.sorts = null;
        metadata.groupNames = null;
        metadata.groupIndexes = null;
        metadata.summaries = null;

        // With a custom field list name and at least one row, field order comes from the first
        // row's names, sorted into standard, custom and custom-list lists; names matching none of
        // the three maps are left out.
        if ((!StringUtil.isNullOrEmpty(customFieldListName)) && (modifiedRecords.size() > 0)) {
            String[] modifiedFieldNames = modifiedRecords.get(0).getNames();
            HashMap fieldIndexes = modifiedRecords.get(0).getColumnIndex();

            List tmpStandardFields = new ArrayList<>();
            List tmpCustomFields = new ArrayList<>();
            List tmpCustomListFields = new ArrayList<>();

            for (int j = 0; j < modifiedFieldNames.length; j++) {
                if (metadata.schemasByName.containsKey(modifiedFieldNames[j]))
                    ListUtil.insertSorted(tmpStandardFields, new NameHolder(modifiedFieldNames[j]), false, false);
                else if (customFieldByName.containsKey(modifiedFieldNames[j]))
                    ListUtil.insertSorted(tmpCustomFields, new NameHolder(modifiedFieldNames[j]), false, false);
                else if (customListFieldByName.containsKey(modifiedFieldNames[j]))
                    ListUtil.insertSorted(tmpCustomListFields, new NameHolder(modifiedFieldNames[j]), false, false);
            }

            metadata.columnNames = new String[tmpStandardFields.size()];
            metadata.columnIndexes = new Integer[tmpStandardFields.size()];
            metadata.filters = new Column[tmpStandardFields.size()];
            // For each standard field, ColumnPath.matchPrefix splits its internal column name once
            // against the record model, ahead of buildRecordNode.
            metadata.columns = new ColumnPath[tmpStandardFields.size()];

            for (int j = 0; j < tmpStandardFields.size(); j++) {
                metadata.columnNames[j] = ((NamedItem)tmpStandardFields.get(j)).getName();
                metadata.columnIndexes[j] = (Integer)fieldIndexes.get(metadata.columnNames[j]);
                metadata.filters[j] = metadata.schemasByName.get(metadata.columnNames[j]);
                metadata.columns[j] = new ColumnPath();
                metadata.columns[j].matchPrefix(metadata.filters[j].getProperty("other:internalcolumnname"), recordModel);
            }
            metadata.sorts = new Column[tmpCustomFields.size()];
            for (int j = 0; j < tmpCustomFields.size(); j++) {
                metadata.sorts[j] = customFieldByName.get(((NamedItem)tmpCustomFields.get(j)).getName());
            }
            metadata.groupNames = new String[tmpCustomListFields.size()];
            metadata.groupIndexes = new Integer[tmpCustomListFields.size()];
            metadata.summaries = new Column[tmpCustomListFields.size()];
            for (int j = 0; j < tmpCustomListFields.size(); j++) {
                metadata.groupNames[j] = ((NamedItem)tmpCustomListFields.get(j)).getName();
                metadata.groupIndexes[j] = (Integer)fieldIndexes.get(metadata.groupNames[j]);
                metadata.summaries[j] = customListFieldByName.get(metadata.groupNames[j]);
            }
        } else {
            // Without a list name, custom fields keep column order, and columnNames,
            // columnIndexes, filters and columns stay null, so buildRecordNode reads the names
            // from each row itself.
            metadata.sorts = new Column[customFields.size()];
            for (int i = 0; i < metadata.sorts.length; i++) {
                metadata.sorts[i] = customFields.get(i);
            }
        }

        // Still null only when the sorted branch did not run; custom-list columns then keep their
        // column order.
        if (metadata.summaries == null) {
            metadata.summaries = new Column[customListFields.size()];
            for (int i = 0; i < customListFields.size(); i++) {
                metadata.summaries[i] = customListFields.get(i);
            }
        }
    }

    /**
     * Writes the opening tag once before the first name and the closing tag only if a name was
     * written. An empty vector gives an empty string; two names give one list holding two name
     * elements.
     */
    private String buildNullFieldList(Vector<String> nullFieldNames) {
        StringBuilder exactNetsuiteXml = new StringBuilder();

        for (String nullFieldName : nullFieldNames) {
            if (exactNetsuiteXml.length() == 0) {
                exactNetsuiteXml.append("        <platformCore:nullFieldList>\r\n");
            }

            exactNetsuiteXml.append("          <platformCore:name>" + nullFieldName + "</platformCore:name>\r\n");
        }

        if (exactNetsuiteXml.length() > 0) 
            exactNetsuiteXml.append("        </platformCore:nullFieldList>\r\n");

        return exactNetsuiteXml.toString();
    }

    protected void setCustomFieldList(SearchResult searchParams, Vector<String> customFieldValues, Column[] customFields) throws OperationException {
        // Nothing is written unless both values and columns exist; the list name is taken from the
        // first custom column only.
        if ((customFieldValues.size() > 0) && (customFields.length > 0)) {
            String customFieldListName = customFields[0].getProperty("other:customfieldlistname");
            if (!StringUtil.isNullOrEmpty(customFieldListName)) {
                for (int j = 0; j < customFieldValues.size(); j++) {
                    // Entry j goes to position j of the list column, so the entry order follows
                    // the list row order.
                    searchParams.setAt(customFieldListName, customFieldValues.elementAt(j), j);
                }
            }
        }
    }

    /**
     * The number of entries equals the largest value count among the columns. With one column
     * holding three values and another one value, three entries are built, one for each index from
     * 0 to 2.
     */
    protected Vector<String> collectFieldValues(SearchResult searchParams, Column[] columns, String customFieldRefType) throws OperationException {
        Vector<String> customFieldList = new Vector<>();
        int maxRowCount = 0;

        for (int i = 0; i < columns.length; i++) {
            if (!searchParams.isColumnar()) {
                String columnName = StringUtil.toParamName(columns[i].getName());
                if (searchParams.count(columnName) > maxRowCount) {
                    maxRowCount = searchParams.count(columnName);
                }
            } else {
                HashMap fieldsMap = searchParams.getColumnIndex();
                Vector fieldVector = searchParams.getValues();

                Object indexObj = fieldsMap.get(columns[i].getName().toLowerCase());
                if (indexObj != null) {
                    Object fieldValue = fieldVector.get(((Integer)indexObj).intValue());
                    // A plain String counts as a single row, but only lifts a count that is still
                    // zero; a Vector counts its size.
                    if ((fieldValue instanceof String) && (maxRowCount == 0)) {
                        maxRowCount = 1;
                    } else if (fieldValue instanceof Vector) {
                        Vector fieldValues = (Vector)fieldValue;
                        if (fieldValues.size() > maxRowCount) {
                            maxRowCount = fieldValues.size();
                        }
                    }
                }
            }
        }

        for (int i = 0; i < maxRowCount; i++) {
            // Entries are built without the list wrapper, with a deeper indent and without
            // null-field tracking, because setCustomFieldList stores each one as its own list
            // value.
            customFieldList.add(buildCustomFieldXmlAt(searchParams, columns, customFieldRefType, i, "            ", false, null));
        }

        return customFieldList;
    }

    protected String buildCustomFieldXml(SearchResult searchParams, Column[] columns, String customFieldRefType, Vector<String> nullFieldNames) throws OperationException {
        // Row zero with the customFieldList wrapper and null-field tracking.
        return buildCustomFieldXmlAt(searchParams, columns, customFieldRefType, 0, "        ", true, nullFieldNames);
    }


    /**
     * Writes the custom field XML of one row index. Scalar fields are written inline, select and
     * multi-select fields are gathered in customFieldValues and appended after them, and empty
     * fields are reported through nullFieldNames.
     */
    protected String buildCustomFieldXmlAt(SearchResult searchParams, Column[] columns, String customFieldRefType, int index, String indent, boolean startEndList, Vector<String> nullFieldNames) throws OperationException {
        Hashtable<String,CustomFieldValue> customFieldValues = new Hashtable<>();
        StringBuilder customFieldsXml = new StringBuilder();
        HashMap fieldIdWriter = null;
        Vector fieldWrapper = null;
        if (searchParams.isColumnar()) {
            fieldIdWriter = searchParams.getColumnIndex();
            fieldWrapper = searchParams.getValues();
        }
        // Keeps the id of the last column sent to the null-field branch; when a later column has a
        // value, that id is removed from nullFieldNames again.
        String scriptId = "";
        for (int i = 0; i < columns.length; i++) {
            Column column = columns[i];
            String columnName = column.getName();
            String columnValue = null;
            boolean has_value = false;
            if ( !searchParams.isColumnar() ) {
                columnName = StringUtil.toParamName(columnName);
                if (searchParams.count(columnName) > index) {
                    has_value = true;
                    columnValue = searchParams.getAt(columnName, index);
                }
            } else {
                Object indexObj = fieldIdWriter.get(columnName.toLowerCase());
                if (indexObj == null) {
                    continue;
                }
                int tmp_index = ((Integer)indexObj).intValue();
                if (fieldWrapper.size() > tmp_index) {
                    Object fieldValue = fieldWrapper.get(tmp_index);
                    // In columnar rows, a Vector supplies the value at index, a String only at
                    // index 0, and a null cell at index 0 counts as an empty value.
                    if (fieldValue instanceof Vector && ((Vector)fieldValue).size() > index) {
                        has_value = true;
                        columnValue = (String)((Vector)fieldValue).get(index);
                    } else if (fieldValue instanceof String && index == 0) {
                        has_value = true;
                        columnValue = (String)fieldValue;
                    } else if (fieldValue == null && index == 0) {
                        has_value = true;
                        columnValue = "";
                    }
                }
            }
            if (!has_value) {
                continue;
            }
            String internalColumnName = column.getProperty("other:internalcolumnname");
            int columnType = column.getSqlType();
            // Empty values go to the null field list instead of the custom field list
            boolean isMapField = StringUtil.isNullOrEmpty(columnValue) && !StringUtil.equalsIgnoreCase(column.getProperty("other:criteriatype"), "SearchStringCustomField");
            // AdvancedSearchHelper instances always go down the null-field branch, so they never
            // write custom field values here.
            if(this instanceof AdvancedSearchHelper)
                isMapField = true;
            if(!isMapField) {
                if (nullFieldNames != null) {
                    nullFieldNames.remove(scriptId);
                }
                columnValue = formatValueBySqlType(columnValue, columnType);
                // The list wrapper opens lazily at the first column with a value, and only when
                // startEndList is set.
                if (customFieldsXml.length() == 0 && startEndList)
                    customFieldsXml.append(indent + "<" + customFieldRefType + ":customFieldList>\r\n");
                String refType = "";
                String customFieldType = column.getProperty("other:internaltype");
                // Select-type paths without a separator get ",name" appended, so the value becomes
                // the reference name: "field" becomes "field,name".
                if (customFieldType.equals("_listRecord") || customFieldType.equals("_document") || customFieldType.equals("_image")) {
                    refType = "SelectCustomFieldRef";
                    if (internalColumnName.indexOf(',') == -1 && internalColumnName.indexOf('.') == -1) {
                        internalColumnName = internalColumnName + ",name";
                    }
                    if (!StringUtil.isNullOrEmpty(columnValue))
                        addCustomFieldValue(internalColumnName, customFieldValues, columnValue, column.getProperty("other:internalid"), refType);
                }
                else if (customFieldType.equals("_multipleSelect")) {
                    refType = "MultiSelectCustomFieldRef";
                    if (internalColumnName.indexOf(',') == -1 && internalColumnName.indexOf('.') == -1) {
                        internalColumnName = internalColumnName + ",name";
                    }
                    if (!StringUtil.isNullOrEmpty(columnValue))
                        addCustomFieldValue(internalColumnName, customFieldValues, columnValue, column.getProperty("other:internalid"), refType);
                }
                else {
                    // The internal type decides the reference type; any type not matched here
                    // becomes StringCustomFieldRef.
                    if (customFieldType.equals("_datetime") || customFieldType.equals("_date") || customFieldType.equals( "_timeOfDay")) {
                        refType = "DateCustomFieldRef";
                    }
                    else if ((customFieldType.equals("_currency")) || (customFieldType.equals("_decimalNumber")) || (customFieldType.equals("_percent"))) {
                        refType = "DoubleCustomFieldRef";
                    }
                    else if (customFieldType.equals("_checkBox")) {
                        refType = "BooleanCustomFieldRef";
                    }
                    else if (customFieldType.equals("_integerNumber")) {
                        refType = "LongCustomFieldRef";
                    } else {
                        refType = "StringCustomFieldRef";
                    }
                    // String references are written even when the value is empty; the other scalar
                    // types only when it has content.
                    if(refType.equals("StringCustomFieldRef") || !StringUtil.isNullOrEmpty(columnValue))
                        customFieldsXml.append(String.format(indent + "  <platformCore:customField platformCore:internalId=\"%1$s\" xsi:type=\"platformCore:%2$s\"><platformCore:value>%3$s</platformCore:value></platformCore:customField>\r\n", column.getProperty("other:internalid"), refType, StringUtil.escapeXml(columnValue)));
                }
            } else {
                // The script id falls back to the internal id; when that contains a dot after its
                // first character, only the part from the dot on is kept, so "a.b" gives ".b".
                scriptId = column.getProperty("other:scriptid");
                if (StringUtil.isNullOrEmpty(scriptId)) {
                    scriptId = column.getProperty("other:internalid");
                    if (scriptId.indexOf('.') > 0)
                        scriptId = scriptId.substring(scriptId.indexOf('.'));
                }
                // A script id is added once, and only for columns whose names end in _internalid
                // or _externalid, ignoring case, or that are marked custom.
                if (nullFieldNames != null && !nullFieldNames.contains(scriptId) && ((StringUtil.endsWith(columnName, "_internalid", true)) || (StringUtil.endsWith(columnName, "_externalid", true)) || (StringUtil.toBoolean(column.getProperty("other:iscustom"), false)))) {
                    nullFieldNames.add(scriptId);
                }
            }
        }
        // Select and multi-select values gathered above are appended after the scalar fields,
        // indented one level deeper.
        appendCustomFields(customFieldValues, customFieldsXml, indent + "  ");
        if ((customFieldsXml.length() > 0) && startEndList) {
            customFieldsXml.append(indent + "</" + customFieldRefType + ":customFieldList>\r\n");
        }
        return customFieldsXml.toString();
    }

    /**
     * Returns null when the column is missing. In columnar rows a Vector gives its element at
     * index, while a plain String is returned whatever the index.
     */
    public static String getFieldValue(SearchResult searchParams, String internalColumnName, int index) throws OperationException {
        String value = null;
        HashMap fieldIdWriter = null;
        Vector fieldWrapper = null;
        if (searchParams.isColumnar()) {
            fieldIdWriter = searchParams.getColumnIndex();
            fieldWrapper = searchParams.getValues();
        }
        if (!searchParams.isColumnar()) {
            String columnName = StringUtil.toParamName(internalColumnName);
            if (searchParams.count(columnName) > index) {
                value = searchParams.getAt(columnName, index);
            }
        } else {
            // Columnar lookups use the lower-cased name, matching how classifyColumns and
            // readTempTableRows key their maps.
            Object indexObj = fieldIdWriter.get(internalColumnName.toLowerCase());
            if (indexObj != null && fieldWrapper.size() > ((Integer)indexObj).intValue()){
                Object fieldValue = fieldWrapper.get(((Integer)indexObj).intValue());
                if (fieldValue instanceof Vector && ((Vector)fieldValue).size() > index) {
                    value = (String)((Vector)fieldValue).get(index);
                } else if (fieldValue instanceof String) {
                    value = (String)fieldValue;
                }
            }
        }
        return value;
    }

    private void appendCustomFields(Hashtable<String,CustomFieldValue> customFieldValuesMap, StringBuilder customFieldsXml, String indent) {
        // Hashtable enumeration order is not defined, so the order of the gathered fields in the
        // output can differ from their column order.
        Enumeration e = customFieldValuesMap.keys();
        while (e.hasMoreElements()) {
            CustomFieldValue customField = customFieldValuesMap.get((String)e.nextElement());
            customFieldsXml.append(indent).append("<platformCore:customField platformCore:internalId=\"").append(customField.fieldId).append("\" xsi:type=\"platformCore:").append(customField.refType).append("\">\r\n");
            // A multi-select field writes one value element per entry in its values list; other
            // references write a single value element.
            if (customField.refType.equals("MultiSelectCustomFieldRef")) {
                for (int i = 0; i < customField.values.size(); i++) {
                    appendCustomFieldValue(customFieldsXml, customField.values.elementAt(i), indent);
                }
            }
            else {
                appendCustomFieldValue(customFieldsXml, customField, indent);
            }
            customFieldsXml.append(indent).append("</platformCore:customField>\r\n");
        }
    }

    private void appendCustomFieldValue(StringBuilder customFieldsXml, CustomFieldValue customField, String indent) {
        String internalId = "";
        String externalId = "";
        String typeId = "";
        String name = "";

        // Cleared first because the build*Attr helpers append to this shared buffer and only reset
        // it after producing text.
        valueBuilder.setLength(0);
        internalId = buildInternalIdAttr(customField.internalId);
        externalId = buildExternalIdAttr(customField.externalId);
        typeId = buildTypeIdAttr(customField.typeId);
        name = buildNameElement(customField.name);
        // Attributes come in the order internalId, externalId, typeId, and the name element sits
        // inside the value element.
        customFieldsXml.append(indent).append("  <platformCore:value ").append(internalId).append(externalId).append(typeId).append(">").append(name).append("</platformCore:value>\r\n");
    }

    private String buildInternalIdAttr(String value) {
        String internalId = "";

        if (!value.equals("")) {
            // The returned attribute ends with a space so that it can be concatenated directly
            // with the next one.
            valueBuilder.append("platformCore:internalId=\"").append(StringUtil.escapeXml(value)).append("\" ");
            internalId = valueBuilder.toString();
            valueBuilder.setLength(0);
        }

        return internalId;
    }

    private String buildExternalIdAttr(String value) {
        String externalId = "";

        if (!value.equals("")) {
            valueBuilder.append("platformCore:externalId=\"").append(StringUtil.escapeXml(value)).append("\" ");
            externalId = valueBuilder.toString();
            valueBuilder.setLength(0);
        }

        return externalId;
    }

    private String buildTypeIdAttr(String value) {
        String typeId = "";

        // Unlike the internal and external id helpers, this one and buildNameElement also treat
        // null as empty.
        if (!StringUtil.isNullOrEmpty(value)) {
            valueBuilder.append("platformCore:typeId=\"").append(StringUtil.escapeXml(value)).append("\" ");
            typeId = valueBuilder.toString();
            valueBuilder.setLength(0);
        }

        return typeId;
    }

    private String buildNameElement(String value) {
        String name = "";

        if (!StringUtil.isNullOrEmpty(value)) {
            valueBuilder.append("<platformCore:name>").append(StringUtil.escapeXml(value)).append("</platformCore:name>");
            name = valueBuilder.toString();
            valueBuilder.setLength(0);
        }

        return name;
    }

    /**
     * Serializes one value node and, recursively, its children and base type elements. Prefixes
     * declared by this call are removed from namespacePrefixes before it returns, so a declaration
     * stays in scope only for this element's subtree and siblings declare it again.
     */
    private String buildElementXml(SchemaNode node, String indent, Hashtable<String,String> namespacePrefixes, boolean surroundElement, Vector<String> nullFieldNames, StringBuilder elementXml) {
        Vector<String> usedNamespaces = new Vector<String>();

        elementXml.setLength(0);

        String namespace = node.prefix;
        // Primitive fields without a value are listed as null fields instead of being written
        if ((node.typeName.equals("double")) || (node.typeName.equals("int")) || (node.typeName.equals("boolean")) || (node.typeName.equals("long")) || (node.typeName.equals("dateTime"))) {
            // Empty primitive values produce no element: the name goes to the null-field list when
            // one is given, and the element wrapper is switched off.
            if ((node.value == null) || (node.value.length() == 0)) {
                if (nullFieldNames != null)
                    nullFieldNames.add(node.name);
                surroundElement = false;
            }
        }

        if (surroundElement) {
            String namespaceDecl = buildNamespaceDecl(node, namespacePrefixes);
            if (namespaceDecl.length() > 0) {
                usedNamespaces.add(namespace);
            }
            typeBuilder.setLength(0);
            // xsi:type is written only for a typed node whose prefix is not xsd, so schema
            // built-in types carry no type attribute.
            if ((!StringUtil.isNullOrEmpty(node.typeName)) && (!StringUtil.isNullOrEmpty(node.typePrefix)) && (!node.typePrefix.equals("xsd"))) {
                typeBuilder.append(" xsi:type=\"").append(node.typePrefix).append(":").append(node.typeName).append("\"");
            }

            elementXml.append(indent).append("<").append(namespace).append(":").append(node.name).append(namespaceDecl)
            .append(typeBuilder.toString());

            attrBuilder.setLength(0);
            appendAttributes(node, namespacePrefixes, usedNamespaces, attrBuilder);
            elementXml.append(attrBuilder.toString());
            elementXml.append(">");
        }

        indentBuilder.setLength(0);
        indentBuilder.append("  ").append(indent);
        String extraIndent = indentBuilder.toString();
        if ((node.value != null) && (node.value.length() > 0)) {
            // Raw values, set by setFieldValue for aggregate columns, are already XML and are
            // written unescaped, followed by the indent; other values are escaped.
            if (!node.raw) {
                elementXml.append(StringUtil.escapeXml(node.value));
            } else {
                elementXml.append(node.value).append(indent);
            }
        } else {
            // Each child call resets subElementXml, so every returned String is appended before
            // the next child reuses the buffer.
            StringBuilder subElementXml = new StringBuilder();
            boolean hasSubElements = false;

            if (node instanceof SchemaRecord) {
                SchemaRecord recordNode = (SchemaRecord)node;
                for (int j = 0; j < recordNode.elements.size(); j++) {
                    if (j == 0) {
                        elementXml.append("\r\n");
                    }
                    elementXml.append(buildElementXml(recordNode.elements.elementAt(j), extraIndent, namespacePrefixes, true, null, subElementXml));
                    hasSubElements = true;
                }
            }

            // Elements of the base type are collected separately and written only if one of them
            // has nested content, or the base is one of the three list types named below that must
            // always be written out.
            if ((node.base != null) && (node.base instanceof SchemaRecord)) {
                SchemaRecord recordNode = (SchemaRecord)node.base;
                StringBuilder extraElementXml = new StringBuilder();
                for (int j = 0; j < recordNode.elements.size(); j++) {
                    if (j == 0) {
                        elementXml.append("\r\n");
                    }
                    // GrossAmt is never written for SalesOrderItem elements.
                    if (StringUtil.equalsIgnoreCase(recordNode.name, "SalesOrderItem")) {
                        if (StringUtil.equalsIgnoreCase(recordNode.elements.elementAt(j).name, "GrossAmt")) {
                            continue;
                        }
                    }
                    String subElement = buildElementXml(recordNode.elements.elementAt(j), extraIndent, namespacePrefixes, true, null, subElementXml);
                    extraElementXml.append(subElement);
                    if (hasNestedElements(subElement)) {
                        hasSubElements = true;
                    }
                }
                if (hasSubElements || StringUtil.equalsIgnoreCase(recordNode.name.toString(), "RecordRefList")
                        || StringUtil.equalsIgnoreCase(recordNode.name.toString(), "ItemOptionsList") || StringUtil.equalsIgnoreCase(recordNode.name.toString(), "ItemMember")) {
                    elementXml.append(extraElementXml.toString());
                }
            }

            // The closing indent is added only when child lines were written; otherwise the
            // closing tag follows the value directly.
            if ((surroundElement) && (hasSubElements)) {
                elementXml.append(indent);
            }
        }

        if (surroundElement) {
            elementXml.append("</").append(namespace).append(":").append(node.name).append(">\r\n");
        }

        // Ends the scope of the prefixes declared here, as described for this method.
        for (int j = 0; j < usedNamespaces.size(); j++) {
            namespacePrefixes.remove(usedNamespaces.elementAt(j));
        }

        return elementXml.toString();
    }

    private boolean hasNestedElements(String subElement) {
        // A String containing a closing tag counts as content. When the character before the last
        // closing tag is '>', as in an empty "<p:a></p:a>", it counts only outside delete
        // operations; "<p:a>5</p:a>" always counts.
        if (subElement.contains("</")) {
            // An element closing right after another tag has no value of its own; it only counts outside of deletes
            if (subElement.charAt(subElement.lastIndexOf("</") - 1) == '>') {
                if (query.getOperationType() == OperationType.DELETE) {
                    return false;
                }
            } 
            return true;
        }
        return false;
    }

    private void appendAttributes(SchemaNode node, Hashtable<String,String> namespacePrefixes, Vector<String> namespacesUsed, StringBuilder elementXml) {
        // Attributes of base types are written first, so inherited attributes come before the
        // node's own.
        if (node.base != null) {
            appendAttributes(node.base, namespacePrefixes, namespacesUsed, elementXml);
        }

        if (node instanceof SchemaRecord) {
            SchemaRecord recordNode = (SchemaRecord)node;
            for (int j = 0; j < recordNode.attributes.size(); j++) {
                SchemaNode attrNode = recordNode.attributes.elementAt(j);
                if (!StringUtil.isNullOrEmpty(attrNode.value)) {
                    // A declaration is attempted for the attribute's prefix only when the record's
                    // prefix is already registered, and the record's prefix is remembered for
                    // removal when the element ends.
                    if (namespacePrefixes.containsKey(node.prefix)) {
                        elementXml.append(buildNamespaceDecl(attrNode, namespacePrefixes));
                        namespacesUsed.add(node.prefix);
                    }
                    elementXml.append(" ").append(attrNode.prefix).append(":").append(attrNode.name).append("=\"").append(StringUtil.escapeXml(attrNode.value)).append("\"");
                }
            }
        }
    }

    /**
     * Registers the prefix and returns its xmlns declaration only the first time it is seen; later
     * calls return an empty string. The caller must remove the prefix to close its scope.
     */
    private String buildNamespaceDecl(SchemaNode node, Hashtable<String,String> namespacePrefixes) {
        String namespace = node.namespace;
        String prefix = node.prefix;

        String rval = "";
        if (!namespacePrefixes.containsKey(prefix)) {
            namespacePrefixes.put(prefix, namespace);
            rval = " xmlns:" + prefix + "=\"" + namespace + "\"";
        }
        return rval;
    }

    protected void normalizeColumnNames(SchemaNode node) {
        // Strips a "#n" marker when it is not the first character, so "itemList#2" becomes
        // "itemList"; the recursion covers attributes, elements and the base chain.
        if (node.name.indexOf('#') > 0) {
            String name = node.name;
            node.name = name.substring(0, name.indexOf('#'));
        }

        if (node instanceof SchemaRecord) {
            SchemaRecord recordNode = (SchemaRecord)node;
            for (int i = 0; i < recordNode.attributes.size(); i++) 
                normalizeColumnNames(recordNode.attributes.elementAt(i));
            for (int i = 0; i < recordNode.elements.size(); i++) 
                normalizeColumnNames(recordNode.elements.elementAt(i));
        }

        if (node.base != null)
            normalizeColumnNames(node.base);
    }

    /**
     * Builds record XML straight from the table's columns instead of the schema tree: plain fields
     * become elements, dotted or comma paths become reference elements, custom fields go into a
     * customFieldList, and empty fields become null-field names. Records are batched like in
     * buildAndSendRecords.
     */
    protected void insertRecords(ExpressionList<Clause> expressions, String objectType, String namespace, String tableName, String recTypeId, SearchResult modifiedRecords[], ColumnListener listener, ConnectorOperation operationReader, boolean includeNullElements, Hashtable<Integer,Integer> modifiedRowCounts, boolean beginEndTransaction, boolean createManager, int startIndex) throws OperationException {
        int batchSize = getBatchSize(beginEndTransaction);
        RecordDefinition recTable = SearchParamsFactory.getTable(connection, tableName);
        String recTypeName = StringUtil.escapeXml(tableName);
        String headerElemNames[] = new String[expressions.size()];
        Column columnList[] = new Column[expressions.size()];
        String headerElemScriptIds[] = new String[expressions.size()];
        String headerElemColumnNames[] = new String[expressions.size()];
        String headerElemInternalIds[] = new String[expressions.size()];
        String headerElemInternalTypes[] = new String[expressions.size()];
        boolean isCustomField[] = new boolean[expressions.size()];
        // Columnar rows are looked up by lower-cased column names, other rows by parameter names.
        boolean isNonSelect = modifiedRecords.length > 0 && modifiedRecords[0].isColumnar();

        for (int i = 0; i < expressions.size(); i++) {
            // Expressions naming columns the table does not have keep a null name and are skipped
            // for every row.
            if (!recTable.hasColumn(expressions.get(i).getName())) {
                headerElemNames[i] = null;
                columnList[i] = null;
                continue;
            }

            headerElemNames[i] = expressions.get(i).getName().toLowerCase();
            if (!isNonSelect)  
                headerElemNames[i] = StringUtil.toParamName(headerElemNames[i]);

            columnList[i] = recTable.getColumn(expressions.get(i).getName());
            headerElemScriptIds[i] = columnList[i].getProperty("other:scriptid");
            headerElemColumnNames[i] = columnList[i].getProperty("other:internalcolumnname");
            headerElemInternalIds[i] = columnList[i].getProperty("other:internalid");
            headerElemInternalTypes[i] = columnList[i].getProperty("other:internaltype");
            isCustomField[i] = StringUtil.toBoolean(columnList[i].getProperty("other:iscustom"), false);
        }

        ArrayList<RequestBatchItem> batchRequests = new ArrayList<>();
        Vector<String> serializedRequests = new Vector<>();
        StringBuilder batchStrBuffer = new StringBuilder();
        StringBuilder innerStrBuffer = new StringBuilder();
        StringBuilder requestStrBuffer = new StringBuilder();

        for (int i = 0; i < modifiedRecords.length; i++) {
            if(serializedRequests.size() == batchSize) {
                sendBatch(listener,serializedRequests,batchRequests);
                serializedRequests.clear();
            }
            batchStrBuffer.setLength(0);
            innerStrBuffer.setLength(0);
            Hashtable<String,CustomFieldValue> mainLevelAttrs = new Hashtable<>();
            Hashtable<String,CustomFieldValue> customFieldAttrs = new Hashtable<>();
            SearchResult searchParam = modifiedRecords[i];
            // Cleared so the internalId attribute is built from an empty buffer.
            valueBuilder.setLength(0);
            String internalId = "";
            if(!StringUtil.isNullOrEmpty(searchParam.get("internalid"))) {
                valueBuilder.append("internalId=\"").append(StringUtil.escapeXml(searchParam.get("internalid"))).append("\"");
                internalId = valueBuilder.toString();
                valueBuilder.setLength(0);
            }
            Vector<String> nullFieldList = new Vector<>();

            for (int findex = 0; findex < headerElemNames.length; findex++) {
                if (headerElemNames[findex] == null)
                    continue;

                Column column = columnList[findex];
                boolean isNull = searchParam.get(headerElemNames[findex]) == null;

                if(isNull || searchParam.get(headerElemNames[findex]) != null) {
                    String val = searchParam.get(headerElemNames[findex]);
                    int columnType = column.getSqlType();
                    String nsFieldName = headerElemColumnNames[findex];
                    String nsScriptid = headerElemScriptIds[findex];

                    // Values are normalized to the wire format of their column type before the
                    // empty test, so an empty value stays empty.
                    val = formatValueBySqlType(val, columnType);
                    if(!isNull && !StringUtil.isNullOrEmpty(val)){
                        if (!isCustomField[findex]) {
                            // Only plain field names are written directly. Names containing "." or
                            // "," are reference fields gathered through addCustomFieldValue and
                            // written as attributes.
                            if (nsFieldName.indexOf('.') == -1 && nsFieldName.indexOf(',') == -1) {
                                batchStrBuffer.append("        <platformInsert:").append(nsFieldName).append(">").append(StringUtil.escapeXml(val)).append("</platformInsert:").append(nsFieldName).append(">\r\n");
                            } else {
                                // Gathered per field so that several columns of one reference,
                                // such as its id and its name, end up in one element.
                                addCustomFieldValue(nsFieldName, mainLevelAttrs, val, "", "");
                            }
                        } else {
                            if (innerStrBuffer.length() == 0) {
                                innerStrBuffer.append("        <platformInsert:customFieldList>\r\n");
                            }
                            String refType = "";
                            String customFieldType = headerElemInternalTypes[findex];
                            // Same reference type rules as in buildCustomFieldXmlAt, but the
                            // internal ids and types come from arrays read once before the row
                            // loop.
                            if (customFieldType.equals("_listRecord") || customFieldType.equals("_document") || customFieldType.equals("_image")) {
                                refType = "SelectCustomFieldRef";
                                if ((nsFieldName.indexOf(',') == -1) && (nsFieldName.indexOf('.') == -1)) {
                                    nsFieldName = nsFieldName + ",name";
                                }
                                if (!StringUtil.isNullOrEmpty(val)) {
                                    addCustomFieldValue(nsFieldName, customFieldAttrs, val, headerElemInternalIds[findex], refType);
                                }
                            }
                            else if (customFieldType.equals("_multipleSelect")) {
                                refType = "MultiSelectCustomFieldRef";
                                if ((nsFieldName.indexOf(',') == -1) && (nsFieldName.indexOf('.') == -1)) {
                                    nsFieldName = nsFieldName + ",name";
                                }
                                if (!StringUtil.isNullOrEmpty(val)) {
                                    addCustomFieldValue(nsFieldName, customFieldAttrs, val, headerElemInternalIds[findex], refType);
                                }
                            }
                            else {
                                if (customFieldType.equals("_datetime") || customFieldType.equals("_date") || customFieldType.equals( "_timeOfDay")) {
                                    refType = "DateCustomFieldRef";
                                }
                                else if ((customFieldType.equals("_currency")) || (customFieldType.equals("_decimalNumber")) || (customFieldType.equals("_percent"))) {
                                    refType = "DoubleCustomFieldRef";
                                }
                                else if (customFieldType.equals("_checkBox")) {
                                    refType = "BooleanCustomFieldRef";
                                }
                                else if (customFieldType.equals("_integerNumber")) {
                                    refType = "LongCustomFieldRef";
                                } else {
                                    refType = "StringCustomFieldRef";
                                }
                                if((refType.equals("StringCustomFieldRef")) || (!StringUtil.isNullOrEmpty(val))) {
                                    innerStrBuffer.append("          <platformCore:customField platformCore:internalId=\"").append(headerElemInternalIds[findex]).append("\" xsi:type=\"platformCore:").append(
                                             refType).append("\"><platformCore:value>").append(StringUtil.escapeXml(val)).append("</platformCore:value></platformCore:customField>\r\n");
                                }
                            }
                        }
                    } else {
                        // For an empty value, a dotted name is split. "department.internalid" adds
                        // "department" to the null list, "department.name" adds nothing, and a
                        // script id, when present, replaces the field name.
                        String dotFieldName = "";
                        if (nsFieldName.indexOf('.') > 0) {
                            dotFieldName = nsFieldName.substring(nsFieldName.indexOf('.') + 1);
                            nsFieldName = nsFieldName.substring(0, nsFieldName.indexOf('.'));
                        }
                        if (StringUtil.isNullOrEmpty(nsScriptid) == false)
                            nsFieldName = nsScriptid;
                        if (StringUtil.isNullOrEmpty(dotFieldName) || dotFieldName.equalsIgnoreCase("internalid")) {
                            // Names ending in "_cseg" are cut down to the part starting at the
                            // first "cseg".
                            nullFieldList.add(stripCsegPrefix(nsFieldName));
                        }
                    }
                }
            }

            String nullFieldsXml = "";
            if (includeNullElements)
                nullFieldsXml = buildNullFieldList(nullFieldList);

            // Gathered select references are written inside the same list block; the block is
            // closed only if something was written.
            appendCustomFields(customFieldAttrs, innerStrBuffer,"          ");
            if (innerStrBuffer.length() > 0) {
                innerStrBuffer.append("        </platformInsert:customFieldList>\r\n");
            }

            // Reference fields gathered from dotted columns become one element each, with id
            // attributes and an optional name child.
            Enumeration enumer = mainLevelAttrs.keys();
            while (enumer.hasMoreElements()) {
                CustomFieldValue nval = mainLevelAttrs.get((String)enumer.nextElement());
                valueBuilder.setLength(0);
                String internalIdStr = buildInternalIdAttr(nval.internalId);
                String externalIdStr = buildExternalIdAttr(nval.externalId);
                String typeIdStr = buildTypeIdAttr(nval.typeId);
                String nameIdStr = buildNameElement(nval.name);
                batchStrBuffer.append("        <platformInsert:").append(nval.elementName).append(" ").append(internalIdStr).append(externalIdStr).append(typeIdStr).append(">").append(nameIdStr).append("</platformInsert:").append(nval.elementName).append(">\r\n");
            }
            requestStrBuffer.setLength(0);
            // Custom records also carry a recType element holding recTypeId and the XML-escaped
            // table name.
            if(!objectType.equals("CustomRecord")){
                requestStrBuffer.append("      <platformMsgs:record ").append(internalId).append(" xsi:type=\"platformInsert:")
                        .append(objectType).append("\" xmlns:platformInsert=\"").append(namespace).append("\">\r\n")
                        .append(batchStrBuffer.toString())
                        .append(innerStrBuffer.toString())
                        .append(nullFieldsXml)
                        .append("      </platformMsgs:record>\r\n");
            }else{
                requestStrBuffer.append("      <platformMsgs:record ").append(internalId).append(" xsi:type=\"platformInsert:")
                        .append(objectType).append("\" xmlns:platformInsert=\"").append(namespace).append("\">\r\n")
                        .append("        <platformInsert:recType internalId=\"").append(StringUtil.escapeXml(recTypeId))
                        .append("\"><platformCore:name>").append(recTypeName)
                        .append("</platformCore:name></platformInsert:recType>\r\n")
                        .append(batchStrBuffer.toString())
                        .append(innerStrBuffer.toString())
                        .append(nullFieldsXml)
                        .append("      </platformMsgs:record>\r\n");
            }
            serializedRequests.add(requestStrBuffer.toString());
        }
        if (serializedRequests.size() > 0) {
            if (!createManager){
                params.add("record", serializedRequests.elementAt(0));
                execute(listener, context, params, operationReader);
            } else {
                // With createManager, the remaining requests are sent as one last batch, before
                // processBatchResults reads all batches.
                sendBatch(listener, serializedRequests,batchRequests);
            }
            serializedRequests.clear();
        }
        // Uses the table name as the object type for async job rows.
        processBatchResults(batchRequests, tableName, startIndex, modifiedRowCounts);
    }

    private String stripCsegPrefix(String recTypeField) {
        // The test ignores case; "x_cseg" gives "cseg", and any other name is returned unchanged.
        if (StringUtil.endsWith(recTypeField, "_cseg", true)) {
            return recTypeField.substring(recTypeField.indexOf("cseg"));
        }
        return recTypeField;
    }

    /**
     * Merges one column value into the entry of its field in the given table. The path must have
     * at most one dot, at most one comma, and not both; the part before the separator is the field
     * name, and the part after says which property the value fills.
     */
    private void addCustomFieldValue(String internalColumnName, Hashtable<String,CustomFieldValue> nonSelectCustomValues, String amt, String ids, String refType) throws OperationException {
        if ((internalColumnName.indexOf('.') != -1)  && (internalColumnName.indexOf('.') != internalColumnName.lastIndexOf('.'))) {
            throw ErrorFactory.createMessageException(0, "Error when reading information about the columns.", ErrorCategory.SQL, new Object[0]);
        }

        if ((internalColumnName.indexOf(',') != -1) && (internalColumnName.indexOf(',') != internalColumnName.lastIndexOf(','))) {
            throw ErrorFactory.createMessageException(0, "Error when reading information about the columns.", ErrorCategory.SQL, new Object[0]);
        }

        if ((internalColumnName.indexOf(',') > -1) && (internalColumnName.indexOf('.') > -1)) {
            throw ErrorFactory.createMessageException(0, "Error when reading information about the columns.", ErrorCategory.SQL, new Object[0]);
        }

        String customFieldName = internalColumnName;
        String nsIdentifier;
        if (internalColumnName.indexOf('.') > -1) {
            customFieldName = internalColumnName.substring(0, internalColumnName.indexOf('.'));
            nsIdentifier = internalColumnName.substring(internalColumnName.indexOf('.') + 1);
        } else {
            // The comma form splits at the last comma: "field,name" gives field "field" and
            // identifier "name".
            customFieldName = customFieldName.substring(0, customFieldName.lastIndexOf(','));
            nsIdentifier = internalColumnName.substring(internalColumnName.lastIndexOf(',') + 1);
        }

        CustomFieldValue nval = null;

        // Entries are keyed by field name, so "entity.internalid" holding 5 and "entity.name"
        // holding X fill one entry with internalId 5 and name X.
        if (nonSelectCustomValues.containsKey(customFieldName)) {
            nval = nonSelectCustomValues.get(customFieldName);
        } else {
            // fieldId and refType are set only when the entry is created, so the first column of a
            // field decides them.
            nval = new CustomFieldValue();
            nval.elementName = customFieldName;
            nval.fieldId = ids;
            nval.refType = refType;
            nonSelectCustomValues.put(customFieldName, nval);
        }
        boolean isName  = nsIdentifier.equalsIgnoreCase("name");
        // Both "type" and "typeid" fill the typeId property.
        boolean isType  = ( nsIdentifier.equalsIgnoreCase("type") || nsIdentifier.equalsIgnoreCase("typeid") );
        boolean isExtId = nsIdentifier.equalsIgnoreCase("externalid");
        boolean isIntId = nsIdentifier.equalsIgnoreCase("internalid");
        if (nval.refType.equals("MultiSelectCustomFieldRef")) {
            // Only the first line of the comma separated value is used
            Vector listParam = new CsvParser(amt, ",", "\r\n", false).parse();
            if (listParam.size() > 0) {
                Vector cols = (Vector)listParam.elementAt(0);

                // The value list is sized from the first column that arrives; later columns fill
                // at most that many entries. "1,2,3" for internalid followed by "a,b" for name
                // gives three values, of which only the first two have names.
                if (nval.values.size() == 0) {
                    for (int j = 0; j < cols.size(); j++)
                        nval.values.add(new CustomFieldValue());
                }

                int numOfCols  = nval.values.size() < cols.size() ? nval.values.size() : cols.size();

                for (int j = 0; j < numOfCols; j++) {
                if (isName)
                    nval.values.elementAt(j).name = (String)cols.elementAt(j);
                else if (isType)
                    nval.values.elementAt(j).typeId = (String)cols.elementAt(j);
                else if (isExtId)
                    nval.values.elementAt(j).externalId = (String)cols.elementAt(j);
                else if (isIntId)
                    nval.values.elementAt(j).internalId = (String)cols.elementAt(j);
                }
            }
        } else {
            if (isName)
                nval.name = amt;
            else if (isType)
                nval.typeId = amt;
            else if (isExtId)
                nval.externalId = amt;
            else if (isIntId)
                nval.internalId = amt;
            else {
                // Identifiers other than name, type, typeid, externalid and internalid are
                // rejected for single references; in the multi-select branch they are ignored.
                throw ErrorFactory.createMessageException(393218, "Error when reading information about the columns.", ErrorCategory.SQL, new Object[0]);
            }
        }
    }

    /**
     * Stores a column value into the value tree at the path given by the column names, creating the nodes along
     * the path from the table model.
     * @param recordModelNode The value tree being filled.
     * @param addModelNodeClone The table model the path is resolved against.
     * @param names The path parts from the internal column name.
     * @param value The value from the table row data.
     * @param valueType The hint about this being an aggregate column.
     * @throws OperationException
     */
    protected void setFieldValue(SchemaNode recordModelNode, SchemaNode addModelNodeClone, String[] names, String value, String valueType) throws OperationException {
        // Walks the path through the model in step with the value tree. recordModelNode is the
        // position in the value tree and addModelNodeClone the position in the model; i-- reruns
        // the same part one level down the base chain or as an attribute.
        SchemaNode valueNode   = new SchemaNode();
        boolean isAttribute = false;
        // Only a path starting with internalid or externalid begins as an attribute; later parts
        // become attributes through the dotted-part rule.
        if (StringUtil.equalsIgnoreCase(names[0], "internalid") || StringUtil.equalsIgnoreCase(names[0], "externalid")) {
            isAttribute = true;
        }
        // The starting positions are kept so a failed attribute lookup can restart the part as an
        // element lookup from the top.
        SchemaNode defaultModelNode  = recordModelNode;
        SchemaNode defaultValueNode  = addModelNodeClone;

        for (int i = 0; i < names.length; i++) {
            // Runs on every step so a Duration value node gets its default unit the first time the
            // walk reaches it.
            expandDurationUnit(recordModelNode, addModelNodeClone);
            String fieldName = names[i];
            // The "#n" row marker is removed for model lookups only; the value node names keep it
            // so each list row gets its own node.
            if (fieldName.indexOf('#') > 0) {
                fieldName = fieldName.substring(0, fieldName.indexOf('#'));
            }

            boolean valueNodeIsWrapped = false;
            if ((addModelNodeClone instanceof SchemaRecord) &&  (isAttribute)) {
                SchemaRecord recordClone = (SchemaRecord)addModelNodeClone;
                for (int j = 0; j < recordClone.attributes.size(); j++) {
                    SchemaNode attrClone = recordClone.attributes.elementAt(j);
                    if (attrClone.name.equals(fieldName) ) {
                        addModelNodeClone = attrClone;
                        valueNodeIsWrapped = true;
                        break;
                    }
                }

                // When the attribute is not on this model node, both positions move to the base
                // type, the value side creating a copy of the base type when missing, and the same
                // part is tried again.
                if ( (!valueNodeIsWrapped) && (recordClone.base != null) &&  (recordClone.base instanceof SchemaRecord) ) {
                    addModelNodeClone = recordClone.base;
                    if (recordModelNode.base != null) {
                        recordModelNode = recordModelNode.base;
                    } else {
                        recordModelNode.base = new SchemaRecord();
                        recordClone.base.copyTo(recordModelNode.base);
                        recordModelNode = recordModelNode.base;
                    }
                    i--;
                    continue;
                }
            }
            // No attribute was found anywhere down the base chain, so the part is retried as an
            // element from the starting nodes.
            if ((!valueNodeIsWrapped) && (isAttribute)) {
                isAttribute = false;
                recordModelNode = defaultModelNode;
                addModelNodeClone = defaultValueNode;
            }

            if ( (addModelNodeClone instanceof SchemaRecord) && (!valueNodeIsWrapped)) {
                // Only the element part of a dotted name is used for the model lookup; the
                // attribute part is handled on the next pass.
                if (fieldName.indexOf('.') > 0) {
                    fieldName = fieldName.substring(0, fieldName.indexOf('.'));
                }
                SchemaRecord recordClone = (SchemaRecord)addModelNodeClone;
                for (int j = 0; j < recordClone.elements.size(); j++) {
                    SchemaNode nodeClone = recordClone.elements.elementAt(j);
                    if (nodeClone.name.equals(fieldName) ) {
                        addModelNodeClone = nodeClone;
                        valueNodeIsWrapped = true;
                        break;
                    }
                }

                // An element absent from the node and from every base record raises a metadata
                // error.
                if (!valueNodeIsWrapped) {
                    if ( (recordClone.base != null) &&  (recordClone.base instanceof SchemaRecord) ) {
                        addModelNodeClone = recordClone.base;
                        if (recordModelNode.base != null) {
                            recordModelNode = recordModelNode.base;
                        } else {
                            recordModelNode.base = new SchemaRecord();
                            recordClone.base.copyTo(recordModelNode.base);
                            recordModelNode = recordModelNode.base;
                        }
                        i--;
                        continue;
                    } else {
                        throw ErrorFactory.createMessageException(0, "Error when reading the table metadata.", ErrorCategory.SQL, new Object[0]);
                    }
                }
            }
            SchemaRecord recordClone = null;
            // Values are added to the value node itself, or to its base copy when the node is not
            // a record.
            if (recordModelNode instanceof SchemaRecord ) {
                recordClone = (SchemaRecord)recordModelNode;
            } else if ((recordModelNode.base != null) && (recordModelNode.base instanceof SchemaRecord )) {
                recordClone = (SchemaRecord)recordModelNode.base;
            }
            if (recordClone != null) {
                valueNode = new SchemaNode();
                // The lookup name keeps a "#n" marker even for dotted parts, so each list row
                // finds its own node.
                String fieldNameWithAttr = names[i];
                if (fieldNameWithAttr.indexOf('.') > 0) {
                    fieldNameWithAttr = fieldNameWithAttr.substring(0, fieldNameWithAttr.indexOf('.'));
                    if (names[i].indexOf('#') > 0) {
                        fieldNameWithAttr += names[i].substring(names[i].indexOf('#'));
                    }
                }
                // An existing node with the same name is reused, so several columns under one path
                // fill the same element.
                for (int j = 0; j < recordClone.elements.size(); j++) {
                    if (fieldNameWithAttr.equals(recordClone.elements.elementAt(j).name)) {
                        valueNode = recordClone.elements.elementAt(j);
                        break;
                    }
                }

                // A new value node copies the model node's kind and content before it is given
                // this part's name.
                if (StringUtil.isNullOrEmpty(valueNode.name)) {
                    if (addModelNodeClone instanceof SchemaRecord) {
                        valueNode = new SchemaRecord();
                    } else if (addModelNodeClone instanceof SchemaValues) {
                        valueNode = new SchemaValues();
                    } else {
                        valueNode = new SchemaNode();
                    }
                    addModelNodeClone.copyTo(valueNode);
                    // A value node gets a type node of its own, so the values set under it stay
                    // in this record (and this row of a list) and out of the model's type.
                    if (valueNode.base instanceof SchemaRecord) {
                        valueNode.base = new SchemaRecord();
                        addModelNodeClone.base.copyTo(valueNode.base);
                        valueNode.base.base = null;
                    }
                    if (names[i].indexOf('.') == -1) {
                        valueNode.name = names[i];
                    } else {
                        valueNode.name = fieldNameWithAttr;
                    }

                    // The new node goes to attributes or elements depending on the current pass.
                    if (isAttribute) {
                        recordClone.attributes.add(valueNode);
                    } else {
                        recordClone.elements.add(valueNode);
                    }
                }
            }

            // The walk descends into the value node when it is a record or has no record base;
            // otherwise both walks descend into the base type.
            if ((valueNode instanceof SchemaRecord) || (valueNode.base == null) || (!(valueNode.base instanceof SchemaRecord))) {
                recordModelNode = valueNode;
            } else {
                addModelNodeClone = addModelNodeClone.base;

                recordModelNode = valueNode.base;
            }

            // A dotted part continues with its attribute
            if (names[i].indexOf('.') > 0) {
                isAttribute = true;
                // The names array is changed in place, which is why callers pass a freshly split
                // array each time. For "entity.internalid" the first pass finds the element
                // entity, then the part becomes "internalid" and is rerun as an attribute lookup
                // on entity's model.
                names[i] = names[i].substring(names[i].indexOf('.')+1);
                i--;
            }
        }

        // The value is formatted by the type name of the node the walk ended on.
        String textValue = formatValueByType(value, recordModelNode.typeName);
        // Aggregate values are already XML and are marked raw so buildElementXml writes them
        // unescaped.
        if (!StringUtil.isNullOrEmpty(valueType) && valueType.equals("aggregate")) {
            valueNode.raw = true ;
        }
        valueNode.value = textValue;
    }

    private void expandDurationUnit(SchemaNode recordModelNode, SchemaNode addModelNodeClone) {
        // Only a Duration node that has no elements yet gets the defaults: a copy of each model
        // element typed DurationUnit, set to "hour". Both arguments are cast to SchemaRecord.
        if ("Duration".equals(recordModelNode.name) && ((SchemaRecord)recordModelNode).elements.size() == 0) {
            for (SchemaNode model : ((SchemaRecord)addModelNodeClone).elements) {
                if ("DurationUnit".equals(model.typeName)) {
                    SchemaRecord newNode = new SchemaRecord();
                    model.copyTo(newNode);
                    newNode.value = "hour";
                    ((SchemaRecord)recordModelNode).elements.add(newNode);
                }
            }
        }
    }

    /**
     * Determines whether the last part of a NetSuite field path (comma-separated field names) lies under a field
     * that can occur more than once in the given structure.
     * 
     * @param cseg_path the NetSuite field path, of the format 'field1,field2,field3'
     * @param addModelNodeClone the model the path is resolved against
     * 
     * @return True if a field on the path can repeat, or False otherwise.
     * 
     * @throws OperationException
     */
    protected static boolean isRepeatingPath(String cseg_path, SchemaNode addModelNodeClone) throws OperationException {
        // is_select_field is reset for every part, so the result reflects only the last part. For
        // "itemList,item" it is true when item, found inside itemList's model, has a maxOccurs
        // other than empty or "1".
        String[] cseg_paths = cseg_path.split(",");
        boolean is_select_field = false;
        for (int j = 0; j < cseg_paths.length; j++) {
            is_select_field = false;
            String tempStr =  cseg_paths[j];
            boolean isDotted = false;
            if (cseg_paths[j].indexOf('.') > 0) {
                isDotted=true;
            }
            if (addModelNodeClone instanceof SchemaRecord) {
                SchemaRecord recordClone = (SchemaRecord)addModelNodeClone;
                // A dotted part looks up its element first, unless it names the current node, and
                // then looks up the part after the dot among that record's attributes.
                if (isDotted) {

                    tempStr = tempStr.substring(0, tempStr.indexOf('.'));
                    if (!addModelNodeClone.name.equals(tempStr)) {
                        for (int i = 0; i < recordClone.elements.size(); i++) {
                            SchemaNode nodeClone = recordClone.elements.elementAt(i);
                            if (nodeClone.name.equals(tempStr)) {
                                addModelNodeClone = nodeClone;
                                if (addModelNodeClone instanceof SchemaRecord) {
                                    recordClone = (SchemaRecord)addModelNodeClone;
                                } else if ((addModelNodeClone.base != null) && (addModelNodeClone.base instanceof SchemaRecord)) {
                                     recordClone = (SchemaRecord)addModelNodeClone.base;
                                }
                                // A non-empty maxOccurs other than "1", such as "unbounded", marks
                                // the field as repeating.
                                if ( (!StringUtil.isNullOrEmpty(nodeClone.maxOccurs)) && (!nodeClone.maxOccurs.equals("1")) ) {
                                    is_select_field = true;
                                }
                            }
                        }
                    }
                    tempStr =  cseg_paths[j];
                    tempStr = tempStr.substring(tempStr.indexOf('.')+1 , tempStr.length());
                    for (int i = 0; i < recordClone.attributes.size(); i++) {
                        SchemaNode nodeClone = recordClone.attributes.elementAt(i);
                        if (nodeClone.name.equals(tempStr)) {
                            addModelNodeClone = nodeClone;
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < recordClone.elements.size(); i++) {
                        SchemaNode nodeClone = recordClone.elements.elementAt(i);
                        if (nodeClone.name.equals(tempStr)) {
                            if ( (!StringUtil.isNullOrEmpty(nodeClone.maxOccurs)) && (!nodeClone.maxOccurs.equals("1")) ) {
                                is_select_field = true;
                            }
                            // The walk continues into the element itself when it is a record, into
                            // its record base when it has one, and otherwise stays on the element.
                            if (nodeClone instanceof SchemaRecord) {
                                addModelNodeClone = nodeClone;
                            } else if ( (nodeClone.base != null) && (nodeClone.base instanceof SchemaRecord) ) {
                                 addModelNodeClone = nodeClone.base;
                            } else {
                                 addModelNodeClone = nodeClone;
                            }
                            break;
                        }
                    }
                }
            } else if (!addModelNodeClone.name.equals(tempStr) || j != (cseg_paths.length -1)) {
                throw ErrorFactory.createMessageException(0, "A valid path could not be determined given the table model.", ErrorCategory.METADATA, new Object[0]);
            }
        }
        return is_select_field;
    }


    /**
     * Unlike isRepeatingPath, the walk stops at the first repeating element; columns marked custom
     * that have a custom field list name count as repeating before any path is walked.
     */
    protected boolean isRepeatingColumn(Column column, SchemaNode addModelNodeClone) throws OperationException {
        boolean is_select_field = false;
        if ( (StringUtil.toBoolean(column.getProperty("other:iscustom"), false)) && (!StringUtil.isNullOrEmpty(column.getProperty("other:customfieldlistname"))) ) {
            is_select_field = true;
        }

        String cseg_path = column.getProperty("other:internalcolumnname");
        String[] cseg_paths = null;
        if (cseg_path != null) {
             cseg_paths = cseg_path.split(",");
        }
        for (int j = 0; (cseg_paths != null) && (j < cseg_paths.length) && (!is_select_field) ; j++) {
            String tempStr =  cseg_paths[j];
            boolean isDotted = false;
            if (cseg_paths[j].indexOf('.') > 0) {
                isDotted=true;
            }
            if (addModelNodeClone instanceof SchemaRecord) {
                SchemaRecord recordClone = (SchemaRecord)addModelNodeClone;
                if (isDotted) {
                    // For dotted parts, the compared name keeps the dot, as substring starts at
                    // the dot itself.
                    tempStr = cseg_paths[j].substring(cseg_paths[j].indexOf('.'), cseg_paths[j].length());
                    for (int i = 0; i < recordClone.attributes.size(); i++) {
                        SchemaNode nodeClone = recordClone.attributes.elementAt(i);
                        if (nodeClone.name.equals(tempStr)) {
                            addModelNodeClone = nodeClone;
                            break;
                        }
                    }
                } else {
                    for (int i = 0; (i < recordClone.elements.size())&& (!is_select_field); i++) {
                        SchemaNode nodeClone = recordClone.elements.elementAt(i);
                        if (nodeClone.name.equals(tempStr)) {
                            if ( (!StringUtil.isNullOrEmpty(nodeClone.maxOccurs)) && (!nodeClone.maxOccurs.equals("1")) ) {
                                is_select_field = true;
                                break;
                            }
                            if (nodeClone instanceof SchemaRecord) {
                                addModelNodeClone = nodeClone;
                            } else if ( (nodeClone.base != null) && (nodeClone.base instanceof SchemaRecord) ) {
                                 addModelNodeClone = nodeClone.base;
                            } else {
                                 addModelNodeClone = nodeClone;
                            }
                            break;
                        }
                    }
                }
            } else if (!addModelNodeClone.name.equals(tempStr) || j != (cseg_paths.length -1)) {
                throw ErrorFactory.createMessageException(0, "A valid path could not be determined given the table model.", ErrorCategory.METADATA, new Object[0]);
            }
        }
        return is_select_field;

    }

    /**
     * For each aggregate column present in the first row's column index, each row that has a value
     * gets a flag column set to "false" unless the flag already reads "true". The flag name
     * replaces "aggregate" with "_replaceAll", so "itemlistaggregate" gives "itemlist_replaceAll".
     */
    protected void markAggregateColumns(SearchResult searchParam[], Hashtable<String,String> nsIds) throws OperationException {
        if (searchParam.length <= 0)
            return;
        Enumeration enumer = nsIds.keys();
        HashMap nonSelectFieldMap = searchParam[0].getColumnIndex();
        while (enumer.hasMoreElements()) {
            String nativeName = (String)enumer.nextElement();
            if (nonSelectFieldMap.containsKey(nativeName.toLowerCase())) {
                for (int i = 0; i < searchParam.length; i++) {
                    String aggregateField = StringUtil.replace(nativeName, "aggregate", "_replaceAll");
                    if (!StringUtil.equalsIgnoreCase(searchParam[i].get(aggregateField), "true")) {
                        if (searchParam[i].count(nativeName) > 0) {
                            searchParam[i].set(aggregateField, "false");
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the rows and expands aggregate XML values into separate columns. A value naming a
     * temp table is read from that table, a column matching useNamespacePrefix becomes one rebuilt
     * XML value, and list XML with row children becomes one column per leaf or nested element at
     * the row's position.
     */
    protected Vector<SearchResult> buildResultRows(Hashtable<String,String> nativeFieldNames, SearchResult searchParam[], SchemaNode native_schema_node, String useNamespacePrefix) throws OperationException {
        Vector<SearchResult> searchParams = new Vector<SearchResult>(searchParam.length);
        Hashtable<String,String> namespacePrefixes = new Hashtable<>();
        namespacePrefixes.put("platformMsgs", String.format("urn:messages_%1$s.platform.webservices.netsuite.com", getVersionString(connection)));
        namespacePrefixes.put("platformCore", String.format("urn:core_%1$s.platform.webservices.netsuite.com", getVersionString(connection)));
        namespacePrefixes.put("platformCommon", String.format("urn:common_%1$s.platform.webservices.netsuite.com", getVersionString(connection)));

        boolean isNonSelect      = false;
        Integer tableLookup[] = null;
        Enumeration enumer = nativeFieldNames.keys();
        String selectColumns[];
        // For columnar rows, only aggregate names present in the first row's header are processed;
        // tableLookup holds each one's position in the value vector.
        if ( (searchParam.length > 0) && (searchParam[0].isColumnar()) ) {
            HashMap headerCols = searchParam[0].getColumnIndex();
            isNonSelect = true;
            tableLookup = new Integer[nativeFieldNames.size()];
    
            selectColumns = new String[nativeFieldNames.size()];
            int selectColCount = 0;
            while (enumer.hasMoreElements()) {
                String fieldName = (String)enumer.nextElement();
                if (headerCols.containsKey(fieldName.toLowerCase())) {
                    selectColumns[selectColCount] = fieldName;
                    tableLookup[selectColCount] = (Integer)headerCols.get(fieldName.toLowerCase());
                    selectColCount++;
                }
            }
            // When some names were missing from the header, both arrays are cut down to the names
            // found.
            if (selectColumns.length > selectColCount) {
                Integer temp[] = new Integer[selectColCount];
                String tempStr[] = new String[selectColCount];
                int index = 0;
                for (int i = 0; i < selectColCount; i++) {
                    if (selectColumns[i] != null) {
                        tempStr[index] = selectColumns[i];
                        temp[index] = tableLookup[i];
                        index++;
                    }
                }
                tableLookup = temp;

                selectColumns = tempStr;
            }
        } else {
            int selectColCount = 0;
            selectColumns = new String[nativeFieldNames.size()];
            while (enumer.hasMoreElements()) {
                selectColumns[selectColCount++] = (String)enumer.nextElement();
            }
        }

        for (int i = 0; i < searchParam.length; i++) {
            SearchResult clone = context.newRecord();
            // Columnar copies take the first row's header index and this row's values; other rows
            // are copied value by value so the original records are not changed.
            if (isNonSelect) {
                clone.setColumnar(true);
                clone.setColumnIndex(searchParam[0].getColumnIndex());
                clone.setValues(searchParam[i].getValues());
            } else {
                for (String colname : searchParam[i].getNames()) {
                    for (int rowcnt = 0; rowcnt < searchParam[i].count(colname); rowcnt++) {
                        clone.setAt(colname, searchParam[i].getAt(colname, rowcnt), rowcnt);
                    }
                }
            }
            searchParams.add(clone);
        }

        StringBuilder fullColumn = new StringBuilder();
        StringBuilder subColumn  = new StringBuilder();
        StringBuilder pathIndex  = new StringBuilder();
        StringBuilder wrappedValue = new StringBuilder();
        String postfix = getAggregateSuffix();

        for (int i = 0; i < searchParams.size(); i++) {
            SearchResult searchParamRow = searchParams.get(i);
            Vector tempRowVector = null;
            if (isNonSelect)  {
                tempRowVector  = searchParamRow.getValues();
            }
    
            for (int j = 0; j < selectColumns.length; j++) {
                String selectColName = selectColumns[j];
                // The original column is removed unless one of its values was rewritten in place
                boolean unresolved = true;
                int listCount = 0;
                boolean hasValue = false;
                // A columnar cell holding a Vector gives one pass per element, a non-empty String
                // one pass, anything else none.
                if (tempRowVector != null) {
                    Object arOfValues = tempRowVector.get(tableLookup[j]);
                    if (arOfValues instanceof Vector) {
                        listCount = ((Vector)arOfValues).size();
                    } else if (arOfValues instanceof String && !StringUtil.isNullOrEmpty((String)arOfValues)) {
                        listCount = 1;
                    }
                } else {
                    listCount = searchParamRow.count(selectColName);
                }

                for (int azz = 0; azz < listCount; azz++) {
                    try {
                        String columnText  = getFieldValue(searchParamRow,selectColName,azz);
                        if (!StringUtil.isNullOrEmpty(columnText)) {
                            hasValue = true;
                            // A short non-XML value ending in "#temp", ignoring case, names a
                            // temporary table whose rows fill the columns through
                            // fillCustomFieldsFromTemp.
                            if (!columnText.startsWith("<") && columnText.length() < 400 && columnText.toLowerCase().endsWith("#temp")) {
                                fillCustomFieldsFromTemp(columnText, searchParamRow, native_schema_node, namespacePrefixes, selectColName);
                            } else if (!StringUtil.isNullOrEmpty(useNamespacePrefix) &&
                                          (selectColName.toLowerCase().startsWith(useNamespacePrefix.toLowerCase()))) {
                                XmlAttributes xmlValues = new XmlAttributes();
                                xmlValues.setConfig("ResolveXPathOnSet=false");
                                xmlValues.setInput(columnText);
                                xmlValues.setXPath("/[1]");

                                String aggregatePath  = nativeFieldNames.get(selectColName);
                                SchemaNode tempNode = native_schema_node;
                                // The aggregate path is walked one underscore-separated part at a
                                // time: "itemList_item" finds itemList, then item within it.
                                for (; aggregatePath.indexOf('_') > -1; aggregatePath = aggregatePath.substring(aggregatePath.indexOf('_') + 1)) {
                                    tempNode = findChildField(tempNode, aggregatePath.substring(0, aggregatePath.indexOf('_')));
                                }
                                SchemaNode matched_node = findChildField(tempNode, aggregatePath);
                                if (matched_node != null) {
                                    searchParamRow.setAt(selectColName, buildXmlFromPath(matched_node, "            ", xmlValues, false, namespacePrefixes, true), azz);
                                    unresolved = false;
                                }
                            } else {
                                XmlAttributes xmlValues = new XmlAttributes();
                                xmlValues.setConfig("ResolveXPathOnSet=false");
                                if (columnText.startsWith("<Row>")) {
                                    wrappedValue.setLength(0);
                                    wrappedValue.append("<Top>").append( columnText ).append("</Top>");
                                }
                                xmlValues.setInput(columnText);
                                xmlValues.setXPath("/[1]");
                                String path;
                                // The column path is the element name after its first underscore,
                                // or the whole name when it has none.
                                if (xmlValues.getElementName().indexOf('_') > -1) {
                                    path = xmlValues.getElementName().substring(xmlValues.getElementName().indexOf('_') + 1);
                                } else {
                                    path = xmlValues.getElementName();
                                }
                                SchemaNode matched_node = findChildField(native_schema_node, path);
                                if ( (xmlValues.getChildCount() > 0) && (matched_node != null) 
                                                         && (StringUtil.equalsIgnoreCase("row", xmlValues.getChildName(0))) 
                                   ) {
                                    // A record with exactly one element, directly or through its
                                    // base, is a list wrapper, so the single element's model is
                                    // used for the rows.
                                    if (matched_node instanceof SchemaRecord && ((SchemaRecord)matched_node).elements.size() == 1)  {
                                        matched_node = ((SchemaRecord)matched_node).elements.elementAt(0);
                                    } else if ((matched_node.base != null) && (matched_node.base instanceof SchemaRecord) && ((SchemaRecord)matched_node.base).elements.size() == 1)  {
                                        matched_node = ((SchemaRecord)matched_node.base).elements.elementAt(0);
                                    }
                                    // Row k of the XML supplies position k of the new columns; the
                                    // XPath is reset to the row after each child and to the root
                                    // after each row.
                                    for (int xpathCounter = 0; xpathCounter < xmlValues.getChildCount(); xpathCounter++) {
                                        pathIndex.setLength(0);
                                        pathIndex.append("/[1]/[").append(xpathCounter + 1) .append("]");
                                        xmlValues.setXPath(pathIndex.toString());
                                        for (int aColCounter = 0; aColCounter < xmlValues.getChildCount(); aColCounter++) {
                                           String subColPath = xmlValues.getChildName(aColCounter);
                                           fullColumn.append(path);
                                           pathIndex.setLength(0);
                                           pathIndex.append("/[1]/[").append(xpathCounter + 1) .append("]/").append(subColPath);
                                           xmlValues.setXPath(pathIndex.toString());
                                           if ( xmlValues.getChildCount() == 0 ) {
                                               fullColumn.setLength(0);
                                               fullColumn.append(path);
                                               // A leaf child becomes column path plus "_" plus the
                                               // child name after its first underscore; its
                                               // unescaped text is stored at the row's position.
                                               if (subColPath.indexOf('_') > 0)
                                                   fullColumn.append("_").append(subColPath.substring(subColPath.indexOf('_') + 1));

                                               String fieldValue = xmlValues.getText();
                                               String columnPath = fullColumn.toString();
                                               searchParamRow.setAt(columnPath, StringUtil.unescapeXml(fieldValue), xpathCounter);
                                               // The source column counts as resolved when one of
                                               // the generated column names equals it, ignoring
                                               // case.
                                               if ( selectColName.length() == fullColumn.length() && StringUtil.equalsIgnoreCase(selectColName, columnPath)) {
                                                   unresolved = false;
                                               }
                                           } else {
                                               // Nested children have the aggregate suffix removed
                                               // for the model lookup and added back to the column
                                               // name, so the rebuilt XML lands in a column such as
                                               // path_child followed by the suffix.
                                               if (!StringUtil.isNullOrEmpty(postfix) && subColPath.endsWith(postfix))
                                                   subColPath = subColPath.substring(0, subColPath.length() - postfix.length());
                                               String selectColumn = buildXmlFromPath(findChildField(matched_node, subColPath), "            ", xmlValues, false, namespacePrefixes, false);
                                               subColumn.setLength(0);
                                               subColumn.append(path).append("_").append(subColPath).append(postfix);
                                               String columnPath = subColumn.toString();
                                               searchParamRow.setAt(columnPath, selectColumn , xpathCounter);
                                               if (columnPath.length() == selectColName.length() && StringUtil.equalsIgnoreCase(selectColName, columnPath)) {
                                                   unresolved = false;
                                               }
                                           }
                                           pathIndex.setLength(0);
                                           pathIndex.append("/[1]/[").append(xpathCounter + 1) .append("]");
                                           xmlValues.setXPath(pathIndex.toString());
                                        }
                                        xmlValues.setXPath("/[1]");
                                    }
                                } else if (selectColName.equals("customfieldlistaggregate")) {
                                    SchemaNode customNode = findChildField(native_schema_node, "CustomFieldList");
                                    if (customNode != null) {
                                        searchParamRow.setAt(selectColName, buildXmlFromPath(customNode, "            ", xmlValues, false, namespacePrefixes, false), 0);
                                        unresolved = false;
                                    }
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // Any failure while reading or rebuilding the XML is reported as an
                        // invalid aggregate.
                        throw ConnectorException.wrap(ex, new ErrorBuilder.MessageBuilder().setMessage("The aggregate is not valid XML: {0}.").build());
                    }
                }
                // A source column with a value that no generated column replaced is removed; in
                // columnar rows the cell is set to null so positions stay aligned with the shared
                // header index.
                if (unresolved && hasValue) {
                    if (tempRowVector != null) {
                        tempRowVector.setElementAt(null, tableLookup[j]);
                    } else {
                        searchParamRow.remove(selectColName);
                    }
                }
            }
            // internalid is collapsed to its first value.
            if (searchParamRow.count("internalid") > 0) {
                searchParamRow.set("internalid", searchParamRow.getAt("internalid", 0));
            }
        }
        return searchParams;
    } 

    private void fillCustomFieldsFromTemp(String redirectTable,
                                          SearchResult searchParamRow,
                                          SchemaNode native_schema_node,
                                          Hashtable<String,String> namespacePrefixes,
                                          String selectColName) throws OperationException {
        // Reads every row of the named temporary table into this row's columns, row k of the table
        // giving position k of each column. Aggregate-suffixed columns are rebuilt as XML from the
        // model field named by the column without its suffix.
        DataSource ds = connection.getDataSource();
        ResultCursor rs;
        Column[] columns;
        try {
            if (redirectTable.toLowerCase().endsWith("#temp"))
                redirectTable = redirectTable.substring(0, redirectTable.lastIndexOf("#"));
            rs = ds.openTable(ColumnDef2.parse(redirectTable));
            columns = ds.getColumns("", "", redirectTable);
        } catch (Exception ex) {
            throw ConnectorException.wrap(ex);
        }
        String colPrefix = "";
        // A source column ending in the aggregate suffix gives a prefix for nested custom field
        // lists: "itemListAggregate" with suffix "Aggregate" gives "itemList_".
        if (StringUtil.endsWith(selectColName, this.getAggregateSuffix(), true)) {
            colPrefix = selectColName.substring(0, selectColName.length() - this.getAggregateSuffix().length()) + "_";
        }

        int counter = 0;
        while (rs.next()) {
            for (Column column : columns) {

                String fieldValue = rs.getString(rs.getColumnIndex(column.getName().toLowerCase()));
                if (!StringUtil.isNullOrEmpty(this.getAggregateSuffix()) && (column.getName().toLowerCase().endsWith(this.getAggregateSuffix().toLowerCase()))) {
                    XmlAttributes xmlValues = new XmlAttributes();
                    xmlValues.setConfig("ResolveXPathOnSet=false");
                    xmlValues.setInput(fieldValue);
                    xmlValues.setXPath("/[1]");
                    String aggregateFieldName = column.getName().substring(0, column.getName().length() - this.getAggregateSuffix().length());
                    String aggregateXml = buildXmlFromPath(findChildField(native_schema_node, aggregateFieldName), "            ", xmlValues, false, namespacePrefixes, false);

                    // A CustomFieldList aggregate read for an aggregate source column is stored
                    // under the prefixed name so it stays apart from the record's own custom field
                    // list.
                    if (StringUtil.equalsIgnoreCase(column.getName(), "CustomFieldList" + this.getAggregateSuffix()) && selectColName.toLowerCase().indexOf(this.getAggregateSuffix().toLowerCase()) > 0) {
                        searchParamRow.setAt(colPrefix + column.getName().toLowerCase(), aggregateXml, counter);
                    } else {
                        searchParamRow.setAt(column.getName().toLowerCase(), aggregateXml, counter);
                    }
                } else {
                    searchParamRow.setAt(column.getName().toLowerCase(), fieldValue, counter);
                }
            }
            counter++;
        }
    }


    /**
     * Rebuilds XML for a model node from the XML cursor in xmlValues. Recursive calls move the
     * cursor's XPath to the child and restore it afterwards, so the caller's position is unchanged
     * when the call returns.
     */
    protected String buildXmlFromPath(SchemaNode schemaNode, String indent, XmlAttributes xmlValues, boolean surroundElement, Hashtable<String,String> namespacePrefixes, boolean redactWithFragmentParser) throws OperationException {
        StringBuffer sbOut = new StringBuffer();
        Vector<String> useNamespace = new Vector<String>();
        boolean hasSubValue = false;

        if (surroundElement) {
            typeBuilder.setLength(0);
            // A type attribute in the source XML takes precedence; the model's type is used only
            // when none is found and its prefix is not xsd.
            for (int i = 0; i < xmlValues.getAttrCount(); i++) {
                if (xmlValues.getAttrName(i).toLowerCase().equals("type"))
                    typeBuilder.append(" xsi:type=\"").append(xmlValues.getAttrValue(i)).append("\"");
            }
            if ( (typeBuilder.length() == 0)
                    && (!StringUtil.isNullOrEmpty(schemaNode.typeName) &&
                    (!StringUtil.isNullOrEmpty(schemaNode.typePrefix)) &&
                    (!(schemaNode.typePrefix.equals("xsd")))) ) {
                typeBuilder.append(" xsi:type=\"").append(schemaNode.typePrefix).append(":").append(schemaNode.typeName).append("\"");
            }
            // Registering the prefix here means it is removed again when this element ends, as in
            // buildElementXml.
            if (buildNamespaceDecl(schemaNode, namespacePrefixes).length() > 0) {
                useNamespace.add(schemaNode.prefix);
            }
            sbOut.append(indent)
                 .append("<")
                 .append(schemaNode.prefix)
                 .append(":")
                 .append(schemaNode.name)
                 .append(typeBuilder.toString());
            appendPathAttributes(schemaNode, xmlValues, sbOut, namespacePrefixes,useNamespace);

        }

        if (schemaNode instanceof SchemaRecord) {
            if (surroundElement) {
                sbOut.append(">\r\n");
            }
            // Children known to the model are rebuilt recursively with a deeper indent; children
            // named value become value elements whose known attributes are mapped onto the
            // platformCore prefix.
            for (int i = 0; i < xmlValues.getChildCount(); i++) {
                hasSubValue  = true;
                SchemaNode futureNode   = findChildField(schemaNode, xmlValues.getChildName(i));
                String     tempPath = xmlValues.getXPath();
                if (futureNode != null) {
                    pathBuilder.setLength(0);
                    pathBuilder.append(xmlValues.getXPath()).append("/[").append(i + 1).append("]");
                    xmlValues.setXPath(pathBuilder.toString());
                    indentBuilder.setLength(0);
                    indentBuilder.append("  ").append(indent);
                    sbOut.append(buildXmlFromPath(futureNode, indentBuilder.toString(), xmlValues, true, namespacePrefixes,redactWithFragmentParser)).append("\r\n");
                    xmlValues.setXPath(tempPath);
                } else if (StringUtil.equalsIgnoreCase(xmlValues.getChildName(i), "value")) {
                    pathBuilder.setLength(0);
                    pathBuilder.append(xmlValues.getXPath()).append("/[").append(i + 1).append("]");
                    xmlValues.setXPath(pathBuilder.toString());
                    typeBuilder.setLength(0);
                    for (int k = 0; k < xmlValues.getAttrCount(); k++) {
                        String currentTag   = xmlValues.getAttrName(k).toLowerCase();
                        if (currentTag.equals("type"))
                            typeBuilder.append(" xsi:type=\"").append(xmlValues.getAttrValue(k)).append("\"");
                        else if (currentTag.equals("internalid"))
                            typeBuilder.append(" platformCore:internalId=\"").append(xmlValues.getAttrValue(k)).append("\"");
                        else if (currentTag.equals("typeid"))
                            typeBuilder.append(" platformCore:typeId=\"").append(xmlValues.getAttrValue(k)).append("\"");
                        else if (currentTag.equals("scriptid"))
                            typeBuilder.append(" platformCore:scriptId=\"").append(xmlValues.getAttrValue(k)).append("\"");
                        else if (currentTag.equals("externalid"))
                            typeBuilder.append(" platformCore:externalId=\"").append(xmlValues.getAttrValue(k)).append("\"");
                    }
                    // Text is escaped only when redactWithFragmentParser is set; otherwise it is
                    // copied as read.
                    String param_value = redactWithFragmentParser ? StringUtil.escapeXml(xmlValues.getText()) : xmlValues.getText();
                    sbOut.append(indent)
                         .append("  <platformCore:value")
                         .append(typeBuilder.toString())
                         .append(">").append(param_value).append("</platformCore:value>\r\n");
                    xmlValues.setXPath(tempPath);
                }
            }
        } else {
            // A leaf is written only inside an element wrapper, with its text formatted by the
            // model type.
            if ((surroundElement)) {
                sbOut.append(">");
                sbOut.append(formatValueByType(xmlValues.getText(), schemaNode.typeName));
            }
        }

        // Base-type content is appended without its own wrapper and counts as content for the
        // closing indent.
        if (schemaNode.base != null) {
            String simpleRecordPath = buildXmlFromPath(schemaNode.base, indent, xmlValues, false, namespacePrefixes,redactWithFragmentParser);
            if (simpleRecordPath.length() > 0) {
                sbOut.append("\r\n").append(simpleRecordPath);
                hasSubValue = true;
            }
        }
        if ((surroundElement)) {
            if ( (hasSubValue))
                sbOut.append(indent);
            sbOut.append("</").append(schemaNode.prefix).append(":").append(schemaNode.name).append(">");
        }

        for (int i = 0; i < useNamespace.size(); i++) {
            namespacePrefixes.remove(useNamespace.elementAt(i));
        }
        return sbOut.toString();
    }

    private void appendPathAttributes(SchemaNode schemaNode, XmlAttributes xmlValues, StringBuffer sbOut, Hashtable<String,String> namespacePrefixes, Vector<String> useNamespace) {
        if (schemaNode instanceof SchemaRecord) {
            for (int j = 0; j < xmlValues.getAttrCount(); j++) {
                // Source attributes that match a model field are written with the model's prefix
                // and name; their values are copied without escaping.
                SchemaNode attrNode = findChildField(schemaNode,xmlValues.getAttrName(j));
                if (attrNode != null) {
                    sbOut.append(" " + attrNode.prefix + ":" + attrNode.name + "=\"" + xmlValues.getAttrValue(j) + "\"");
                    String tmpStr = buildNamespaceDecl(attrNode, namespacePrefixes);
                    if (tmpStr.length() > 0) {
                        sbOut.append(tmpStr);
                        useNamespace.add(attrNode.prefix);
                    }
                }
            }
        }
        // The base chain is walked after the node itself, so the node's own attributes come first.
        if (schemaNode.base != null)
            appendPathAttributes(schemaNode.base, xmlValues, sbOut, namespacePrefixes, useNamespace);

    }

    protected void addAggregateColumns(Hashtable<String,String>  nsIds, String connectionName, Vector<String> colNames, Vector<Column> columnList, Vector<SearchResult> nonSelect, Vector<SearchResult> fullSelect) throws OperationException {
        // AggregateColumnMode "ignore", in any case, turns the method into a no-op.
        String aggregateMode = connection.getProperty("AggregateColumnMode");
        if (!StringUtil.isNullOrEmpty(aggregateMode) && StringUtil.equalsIgnoreCase(aggregateMode,"ignore")) {
            return;
        }
        Enumeration enumer = nsIds.keys();
        while (enumer.hasMoreElements()) {
            String nsName = (String)enumer.nextElement();
            // Only top-level aggregates, those without an underscore after the first character,
            // are considered, and the custom field list aggregate is skipped.
            if (nsName.indexOf('_') <= 0 && !nsName.toLowerCase().endsWith("customfieldlistaggregate")) {
                String nativeName = nsIds.get(nsName);
                // The aggregate table is used only when some row has a column matching nativeName
                // followed by "_*".
                String pattern = nativeName + "_*";
                boolean containsField = false;
                if (nonSelect != null) {
                    for (int i = 0; i < nonSelect.size() && !containsField; i++) {
                        if (nonSelect.elementAt(i).findNames(pattern).length > 0) {
                            containsField = true;
                        }
                    }
                }
                if (fullSelect != null) {
                    for (int i = 0; i < fullSelect.size() && !containsField; i++) {
                        if (fullSelect.elementAt(i).findNames(pattern).length > 0) {
                            containsField = true;
                        }
                    }
                }
                if (!containsField) {
                    continue;
                }
                // Its columns come from a table named after the connection and the aggregate, such
                // as "X_ItemList"; columns whose names are already listed are not added again.
                String aggregateTable = connectionName + "_" + nativeName;
                params.set("query:table", aggregateTable);
                rows.clear();
                try {
                    for (Column crmCol : SearchParamsFactory.getColumns(context, aggregateTable)) {
                        if (!colNames.contains(crmCol.getName())) {
                            columnList.add(crmCol);
                            colNames.add(crmCol.getName());
                        }
                    }
                } catch (Exception ex) {}
            }
        }
    }

    /**
     * The ConnectorRequest parameter named connection supplies the columns. Each aggregate column
     * is mapped from its lower-cased parameter name to the parameter name of its internal column,
     * which addAggregateColumns and buildResultRows read.
     */
    protected void loadColumnMetadata(Vector<Column> columnList, Vector<String> colNames, Hashtable<String,String> nsIds, ConnectorRequest connection, String version_name_namespace) throws OperationException {
        for (Column crmCol : SearchParamsFactory.getColumns(connection, version_name_namespace)) {
            columnList.add(crmCol);
            colNames.add(crmCol.getName());
            if (crmCol.getProperty("other:internaltype").equals("aggregate")) {
                nsIds.put(StringUtil.toParamName(crmCol.getName()).toLowerCase(), StringUtil.toParamName(crmCol.getProperty("other:internalcolumnname")));
            }
        }
    }

    protected void addSearchColumns(boolean useTitleList, List<String> nonSelect, Vector<String> colNames, Vector<Column> columnList, SchemaNode native_schema_node, String ignoreEmptyChild) throws OperationException {
        // Title lists use a fixed set of columns; abbreviation is added to colNames but not to
        // nonSelect.
        if (useTitleList) {
            if (nonSelect != null) {	
                nonSelect.add("valueid");
                nonSelect.add("value");
                nonSelect.add("isinactive");
            }
            colNames.add("valueid");
            colNames.add("value");
            colNames.add("isinactive");
            colNames.add("abbreviation");
        } else {
            if (nonSelect != null) {
                nonSelect.add("internalid");
            }

            // Pseudo columns are skipped; repeating columns go to colNames, and into nonSelect
            // only when they start with ignoreEmptyChild, while non-repeating custom columns go to
            // nonSelect only.
            for (Column column : columnList) {
                if ( column.isPseudo() )
                    continue;

                boolean hasSelectField = isRepeatingColumn(column, native_schema_node);
                if (hasSelectField) { 
                    String needsMapping = column.getName().toLowerCase();
                    colNames.add(needsMapping);
                    if ( (nonSelect != null) && (needsMapping.startsWith(ignoreEmptyChild.toLowerCase())) ){
                        nonSelect.add(needsMapping);
                    }
                } else if (nonSelect != null && StringUtil.toBoolean(column.getProperty("other:iscustom"),false)) {
                    nonSelect.add(column.getName().toLowerCase());
                }
            }
        }
    }

    protected Hashtable<String,SearchResult> runSearch(Vector<Column> columnList, SchemaNode schemaNode, RecordMetadata rt, Vector<String> remap_paths, Vector<String> nonSelectNames, String keyName, boolean useListCheck) throws OperationException {
        List<String> colNames = new ArrayList<String>();
        Hashtable<String,SearchResult> conditions = new Hashtable<String,SearchResult>();
        StringBuilder complexCrit = new StringBuilder();
        // The arguments are passed crossed: the local colNames receives the non-select list
        // (internalid plus repeating key columns and custom columns) and nonSelectNames receives
        // every repeating column. collectSearchResults writes only columns present in both.
        addSearchColumns(useListCheck, colNames, nonSelectNames, columnList, schemaNode, keyName);

        String searchRecordName = rt.getAttribute("other:searchname");
        String searchType = rt.getAttribute("other:searchtype");
        boolean archive = connection.getBooleanProperty("RequestMemorizedTransactions", false);

        // The first id opens the criteria, the basic block and an anyOf internalId filter; every
        // later id only adds a search value. Ids "5" and "9" give one filter with two values, and
        // no ids give an empty criteria string.
        for (String recordId : remap_paths) {
            if ( complexCrit.length() > 0 ) {
                complexCrit        
                           .append("            <platformCore:searchValue platformCore:internalId=\"")
                           .append(StringUtil.escapeXml(recordId)).append("\" ></platformCore:searchValue>\r\n");
                continue;
            }
            complexCrit.append("    <platformSearch:criteria>\r\n")
                       .append("      <platformSearch:basic>\r\n")
                    .append(searchRecordName.endsWith("TransactionSearchAdvanced") ?
                       "        <platformCommon:memorized>\r\n" +
                       "          <platformCore:searchValue>" +
                       (archive ? "true" : "false") +
                       "</platformCore:searchValue>\r\n" +
                       "        </platformCommon:memorized>\r\n" 
                       : "")
                    .append("        <platformCommon:internalId platformCommon:operator=\"anyOf\">\r\n")
                    .append("            <platformCore:searchValue platformCore:internalId=\"")
                       .append(StringUtil.escapeXml(recordId))
                    .append("\"></platformCore:searchValue>\r\n");
        }
        if ( complexCrit.length() > 0 ) {
             complexCrit.append("        </platformCommon:internalId>\r\n");
            // A type filter is added for advanced transaction searches when a search type is set,
            // and always for advanced item searches.
            if ( ((!StringUtil.isNullOrEmpty(searchType)) && (searchRecordName.endsWith("TransactionSearchAdvanced")) ) ||
                 (searchRecordName.endsWith("ItemSearchAdvanced"))
               ) {
                complexCrit.append("        <platformCommon:type platformCommon:operator=\"anyOf\">\r\n");
                complexCrit.append("          <platformCore:searchValue>").append(StringUtil.escapeXml(searchType)).append("</platformCore:searchValue>\r\n");
                complexCrit.append("        </platformCommon:type>\r\n");
            }
            complexCrit.append("      </platformSearch:basic>\r\n");
            complexCrit.append("    </platformSearch:criteria>\r\n");
        }

        SearchRunner nshelper = new SearchRunner();
        SearchQueryConverter options = new SearchQueryConverter();
        options.setCriteriaXml(complexCrit.toString());
        options.setSelectAllColumns(true);

        // The first call fetches page 1; the loop below asks for pages 2 through totalPages of the
        // stored page state.
        nshelper.runSearch(context, rt.getName(), -1, false, options,1,rt.getName(),"",true);
        List responses_out = nshelper.getResults();
        String[] selectColumns = null;
        HashMap headersByRow = new HashMap<>();
        HashMap nativeFieldNameMetaData;
        if ( (responses_out.size() > 0) &&
               (((SearchResult)responses_out.get(0)).isColumnar()) ) {
            selectColumns = ((SearchResult)responses_out.get(0)).findNames("*");
            nativeFieldNameMetaData = ((SearchResult)responses_out.get(0)).getColumnIndex();
        } else {
            nativeFieldNameMetaData = new HashMap<>();
        }

        // The results of every page are kept
        int pageNumber = 2;
        while (true) {
            PageState pageState = (PageState)((StateStore)context.getAttribute("statestore")).get("pageobj");
            if (responses_out.size() <= 0 || pageState == null || pageState.totalPages < pageNumber) {
                break;
            }
            nshelper.runSearch(context, rt.getName(), -1, false, options,1,rt.getName(),pageNumber + "",true);
            responses_out = nshelper.getResults();
            pageNumber++;
        }
        // With a key name other than customValueList and columnar results, each row keeps only
        // internalid, tranid, externalid and columns starting with the key. Headers {internalid:0,
        // memo:1, itemlist_item:2} with key "itemList" keep [v0, v2] and the map {internalid:0,
        // itemlist_item:1}.
        if (!StringUtil.isNullOrEmpty(keyName) && (responses_out.size() > 0) && (!keyName.equals("customValueList") )
                                       && (((SearchResult)responses_out.get(0)).isColumnar()) ) {
            HashMap rowHeaders = new HashMap<>();
            Vector[] valuesArray = new Vector[responses_out.size()];
            for (int i = 0; i < valuesArray.length; i++)
                valuesArray[i] = new Vector<>();

            String keyEntry = keyName.toLowerCase();
            for (int i = 0; i < responses_out.size(); i++) {
                rowHeaders = new HashMap<>();
                HashMap headers = ((SearchResult)responses_out.get(i)).getColumnIndex();
                for (String header : ((SearchResult)responses_out.get(i)).getNames()) {
                    if ( header.equals("internalid") || header.equals("tranid") || header.equals("externalid") || header.startsWith(keyEntry) ) {
                        int arrayIndex = (Integer)headers.get(header);
                        rowHeaders.put(header,valuesArray[i].size());
                        headersByRow.put(i, rowHeaders);
                        Vector rowValuesTemp = ((SearchResult)responses_out.get(i)).getValues();
                        if (rowValuesTemp.size() > arrayIndex) {
                            valuesArray[i].add(rowValuesTemp.get(arrayIndex));
                        } else {
                            valuesArray[i].add(null);
                        }
                    }
                }
            }
            for (int i = 0; i < valuesArray.length; i++) { 
                ((SearchResult)responses_out.get(i)).setValues(valuesArray[i]);
                ((SearchResult)responses_out.get(i)).setColumnIndex((HashMap)headersByRow.get(Integer.valueOf(i)));
            }
            nativeFieldNameMetaData = rowHeaders;
        }
        // Without per-row maps, row 0 gets the first response's column index, or an empty map.
        if (headersByRow.size() == 0) {
            headersByRow.put(0,nativeFieldNameMetaData);
        }

        if (responses_out.size() > 0) {
            collectSearchResults(responses_out, useListCheck, conditions,
                          headersByRow, selectColumns, colNames, nonSelectNames);
        }
        return conditions;
    }

    /**
     * Groups response rows into one record per internalid. Rows after the first for an id write
     * their allowed repeating columns at the next position, so three rows for id 7 fill positions
     * 0, 1 and 2.
     */
    private void collectSearchResults(List<SearchResult> batchResponses, boolean useListCheck, Hashtable<String,SearchResult> batch_table, HashMap headersByRow, String[] batch_headers, List<String> allowed_select_fields, Vector<String> remap_paths) throws OperationException {
        int updatePosition = 0;
        int rowIndex = 0;
        for (SearchResult rt : batchResponses) {
            SearchResult rtResponse;
            if (useListCheck) {
                // Title lists collect every response into a single customList record, adding four
                // columns per row.
                if (batch_table.size() == 0) {
                    rtResponse = context.newRecord();
                    rtResponse.setColumnar(true);
                    rtResponse.setColumnIndex((HashMap)headersByRow.get(Integer.valueOf(rowIndex)));
                    batch_table.put("customList",rtResponse);
                } else {
                    rtResponse = batch_table.get("customList");
                }
                rtResponse.add("valueid", rt.get("valueid"));
                rtResponse.add("value", rt.get("value"));
                rtResponse.add("isinactive", rt.get("isinactive"));
                rtResponse.add("abbreviation", rt.get("abbreviation"));

            } else {
                boolean previouslySeen = false;
                if (!batch_table.containsKey( rt.get("internalid") )) {
                    // updatePosition resets only when an unseen id starts a record, so positions
                    // count consecutively for rows of one id arriving in sequence.
                    updatePosition = 0;
                    rtResponse = context.newRecord();
                    rtResponse.setColumnar(true);
                    batch_table.put( rt.get("internalid"),rtResponse);
                    rtResponse.setColumnIndex((HashMap)headersByRow.get(Integer.valueOf(rowIndex)));
                    // When the row's index map has the same hash code as the stored map, the new
                    // record takes the row's values directly and no column copying follows.
                    if (rt.isColumnar() && rt.getColumnIndex().hashCode() == headersByRow.get(Integer.valueOf(rowIndex)).hashCode()) {
                        rtResponse.setValues(rt.getValues());
                    }
                } else {
                    updatePosition++;
                    previouslySeen = true;
                    rtResponse = batch_table.get(rt.get("internalid"));
                    rtResponse.setColumnIndex((HashMap)headersByRow.get(Integer.valueOf(rowIndex)));
                }
                if (previouslySeen || !rt.isColumnar() || rt.getColumnIndex().hashCode() != headersByRow.get(Integer.valueOf(rowIndex)).hashCode()) {
                    String[] headers = batch_headers;
                    if (headers == null) {
                        headers = rt.getNames();
                    }
                    for (int i = 0; i < headers.length; i++) {
                        if ( (allowed_select_fields.contains(headers[i])) && (remap_paths.contains(headers[i].toLowerCase())) ) {
                            rtResponse.setAt(headers[i], rt.get(headers[i]), updatePosition) ;
                        }
                    }
                }
            }
            rowIndex++;
        }
    }

    /**
     * Loads every row of the temporary table into columnar records that share one header map, and
     * counts rows sharing a key value in rowCounts. Keys A, B, A give rowCounts {0:2, 1:1}, and
     * writeResultsToTable writes two result rows for response 0.
     */
    public SearchResult[] readTempTableRows(ColumnDef2 tableName, Hashtable<Integer, Integer> rowCounts,ExpressionList<Clause> columnWrapper, ExpressionList<Clause> sourcecolumnWrapper) throws OperationException {
        if (tableName == null) {
            throw ErrorFactory.createMessageException(393220,
                    "The name of the temporary table used to perform the bulk operation could not be determined.",
                    ErrorCategory.SQL, new Object[0]);
        }

        DataSource ds = connection.getDataSource();
        ResultCursor rs;
        try {
            rs = ds.openTable(tableName);
        } catch (Exception e) {
            throw ConnectorException.wrap(e);
        }
        String keyValue = null;
        String keyColumn = null;

        Hashtable<String,Integer> duplicateRows = new Hashtable<String,Integer>();
        boolean firstTime = true;

        // The array is sized from the cursor's row count, so that count must match the rows next()
        // returns.
        SearchResult[] sources = new SearchResult[rs.getRowCount()];
        int[] fieldPos = new int[columnWrapper.size()] ;

        int i = 0;
        HashMap<String,Integer> headers = new HashMap<String,Integer>();
        while (rs.next()) {
            sources[i] = context.newRecord();
            sources[i].setColumnar(true);
            sources[i].setColumnIndex(headers);
            // Column positions, the header map and the key column are all fixed from the first
            // row.
            if (firstTime) {
                // Picks the column that identifies duplicate rows: internalid, else externalid, else tranid
                for (int ix = 0; ix < columnWrapper.size(); ix++) {
                    fieldPos[ix] = rs.getColumnIndex(columnWrapper.get(ix).getName());
                    headers.put(sourcecolumnWrapper.get(ix).getName().toLowerCase() ,ix);
                    if (StringUtil.equalsIgnoreCase("internalid", sourcecolumnWrapper.get(ix).getName()) && !StringUtil.isNullOrEmpty(rs.getString(fieldPos[ix]))) {
                        keyColumn = "internalid";
                    } else if (!StringUtil.isNullOrEmpty(keyColumn) && !"tranid".equals(keyColumn) || !StringUtil.equalsIgnoreCase("externalid", sourcecolumnWrapper.get(ix).getName())
                            || StringUtil.isNullOrEmpty(rs.getString(fieldPos[ix]))) {
                        if (StringUtil.isNullOrEmpty(keyColumn) && StringUtil.equalsIgnoreCase("tranid", sourcecolumnWrapper.get(ix).getName()) && !StringUtil.isNullOrEmpty(rs.getString(fieldPos[ix]))) {
                            keyColumn = "tranid";
                        }
                    } else {
                        keyColumn = "externalid";
                    }
                }
                firstTime    = false;
            }
            for (int columnIndex = 0; columnIndex < sourcecolumnWrapper.size(); columnIndex++) {
                String sourceColName = sourcecolumnWrapper.get(columnIndex).getName();
                // Null cells are not set, so they stay unset in the record.
                if (rs.getString(fieldPos[columnIndex]) != null) {
                    sources[i].set(sourceColName.toLowerCase(), rs.getString(fieldPos[columnIndex]));
                }
            }
            // The key value is read from the row's value vector at the key column's header
            // position.
            if (!StringUtil.isNullOrEmpty(keyColumn)) {
                keyValue = (String)sources[i].getValues().get((Integer)headers.get(keyColumn));
            }
            if (!StringUtil.isNullOrEmpty(keyValue)) {
                int counter = 1;
                // A new key gets the next group number, equal to the current size of rowCounts; a
                // repeated key adds one to its group's count.
                int group_number     = rowCounts.size();
                if (!duplicateRows.containsKey(keyValue)) {
                    duplicateRows.put(keyValue, rowCounts.size());
                } else {
                    group_number     = duplicateRows.get(keyValue);
                    counter += rowCounts.get(group_number).intValue();
                }
                rowCounts.put(group_number, counter);
            }
            i++;
        }

        return sources;
    }

    /**
     * Maps an operation name to a new operation instance; names not listed return null.
     */
    public ColumnListener createOperation(String operationName) {
        ColumnListener oper = null;

        if (operationName.equals("netsuiteAddList")) {
            oper = new AddListOperation();
        } else if (operationName.equals("netsuiteAddListAsync")) {
            oper = new AddListAsyncOperation();
        } else if (operationName.equals("netsuiteAttach")) {
            oper = new AttachOperation();
        } else if (operationName.equals("netsuiteCheckAsyncStatus")) {
            oper = new CheckAsyncStatusOperation();
        } else if (operationName.equals("netsuiteDeleteList")) {
            oper = new DeleteListOperation();
        } else if (operationName.equals("netsuiteDeleteListAsync")) {
            oper = new DeleteListAsyncOperation();
        } else if (operationName.equals("netsuiteDescribeNativeLists")) {
            oper = new DescribeNativeListsOperation();
        } else if (operationName.equals("netsuiteExecuteSoapRequest")) {
            oper = new ExecuteSoapRequestOperation();
        } else if (operationName.equals("netsuiteGetAll")) {
            oper = new GetAllRequest();
        } else if (operationName.equals("netsuiteGetAllCustomizations")) {
            oper = new CustomizationFetcher();
        } else if (operationName.equals("netsuiteGetAsyncResults")) {
            oper = new GetAsyncResultsOperation();
        } else if (operationName.equals("netsuiteGetCustomizationBasicInformation")) {
            oper = new GetCustomizationBasicInformationOperation();
        } else if (operationName.equals("netsuiteGetDataCenterUrls")) {
            oper = new GetDataCenterUrlsOperation();
        } else if (operationName.equals("netsuiteSearchDeleted")) {
            oper = new GetDeletedRequest();
        } else if (operationName.equals("netsuiteGetList")) {
            oper = new GetListOperation();
        } else if (operationName.equals("netsuiteGetRoles")) {
            oper = new NetSuiteRoleLoader();
        } else if (operationName.equals("netsuiteGetSavedSearch")) {
            oper = new GetSavedSearchOperation();
        } else if (operationName.equals("netsuiteGetServerTime")) {
            oper = new ServerTimeRequest();
        } else if (operationName.equals("netsuiteListSimpleTypeValues")) {
            oper = new ListSimpleTypeValuesOperation();
        } else if (operationName.equals("netsuiteLogin")) {
            oper = new NetSuiteLogin();
        } else if (operationName.equals("netsuiteLogout")) {
            oper = new LogoutOperation();
        } else if (operationName.equals("netsuiteSearch")) {
            oper = new SearchRequest();
        } else if (operationName.equals("netsuiteSearchMoreWithId")) {
            oper = new PageRequest();
        } else if (operationName.equals("netsuiteUpdateList")) {
            oper = new UpdateListOperation();
        } else if (operationName.equals("netsuiteUpdateListAsync")) {
            oper = new UpdateListAsyncOperation();
        } else if (operationName.equals("netsuiteUpsertList")) {
            oper = new UpsertListOperation();
        } else if (operationName.equals("netsuiteUpsertListAsync")) {
            oper = new UpsertListAsyncOperation();
        } else if (operationName.equals("netsuiteUploadFile")) {
            oper = new AddFileOperation();
        } else if (operationName.equals("netsuiteDownloadFile")) {
            oper = new DownloadFileOperation();
        } else if (operationName.equals("GetOAuthAccessToken")) {
            oper = new NetSuiteOAuthConfigurer();
        } else if (operationName.equals("GetOAuthAuthorizationURL")) {
            oper = new NetSuiteOAuthLogin();
        } else if (operationName.equals("RefreshOAuthAccessToken")) {
            oper = new OAuthConfigurer();
        } else if (operationName.equals("netsuiteDetach")) {
            oper = new DetachOperation();
        } else if (operationName.equals("netsuiteDetachRelationship")) {
            oper = new DetachRelationshipOperation();
        } else if (operationName.equals("netsuiteAttachRelationship")) {
            oper = new AttachRelationshipOperation();
        } else if (operationName.equals("netsuiteInitializeVendorBill")) {
            oper = new InitializeVendorBillOperation();
        } else if (operationName.equals("netsuiteCreateExpenseReport")) {
            oper = new ExpenseReportCreator();
        }
        return oper;
    }

    protected int getBatchSize(boolean beginEndTransaction) {
        // The default is also the maximum: 200 inside a transaction, 100 otherwise. BatchSize 500
        // without a transaction gives 100, 50 gives 50, and 0 or a negative value gives the
        // default.
        int defaultLimit = (beginEndTransaction ? 200 : 100);
        int modifiedRecordLimit = connection.getIntProperty("BatchSize", defaultLimit);

        if (modifiedRecordLimit < 1) {
            modifiedRecordLimit = defaultLimit;
        }

        if (modifiedRecordLimit > defaultLimit) {
            modifiedRecordLimit = defaultLimit;
        }

        return modifiedRecordLimit;
    }

    protected void sendBatch(ColumnListener operation,Vector<String> modifiedRecordBodies, List<RequestBatchItem> batchRequests) throws OperationException {
        // pusherrors is switched on and any leftover record is removed from the shared params
        // before the batch takes its own records.
        params.set("pusherrors", "true");
        params.remove("record");

        BatchRequest batchInfo = new BatchRequest();

        for (int i = 0; i < modifiedRecordBodies.size(); i++) {
            batchInfo.addParam("record", modifiedRecordBodies.elementAt(i));
        }

        // The batch id is the connection id followed by ":batch-" and a counter starting at 1, so
        // the third batch ends in "batch-3".
        batchInfo.setId(params.get("connectionid") + ":" + "batch" + "-" + (batchRequests.size() + 1));
        addBatchRequest(batchInfo, operation, null, batchRequests);
    }

    private void processBatchResults(List<RequestBatchItem> batchRequests, String objectType, int startIndex, Hashtable<Integer,Integer> modifiedRowCounts) throws OperationException {
        if (batchRequests.size() == 0) {
            return;
        }

        Vector<SearchResult> responses = new Vector<>();
        // UseAsyncServices decides whether the responses describe async jobs or direct results.
        boolean asyncBatch = connection.getBooleanProperty("UseAsyncServices", false);

        collectBatchResponses(batchRequests, responses);
        DataSource ds = connection.getDataSource();

        if (asyncBatch) {
            sendAsyncJobs(objectType, responses, startIndex);
        } else {        
            writeResultsToTable(responses, modifiedRowCounts, ds);
        }
    }

    private void collectBatchResponses(List<RequestBatchItem> batchRequests, Vector<SearchResult> responses) throws OperationException {
        // Responses are appended batch by batch, in the order the batches were added, and
        // writeResultsToTable looks up modifiedRowCounts by this combined position.
        for (int i = 0; i < batchRequests.size(); i++) {
            RequestBatchItem bi = batchRequests.get(i);
            while (bi.hasNext()) {
                responses.add(bi.next());
            }
        }
    }

    private void addBatchRequest(BatchRequest batchInfo, ColumnListener operation, ConnectorOperation operationReader, List<RequestBatchItem> batchRequests) throws OperationException {
        // Each batch gets a new operation instance from newOperationOf, the retry limit and the
        // session manager, and is built from the shared params as they stand at this moment.
        batchInfo.setReader(operationReader);
        batchInfo.setOperation(newOperationOf(operation));
        batchInfo.setMaxRetries(maxRetries);
        batchInfo.setSessionManager(sessionHandler);
        batchRequests.add(createBatchRequest(batchInfo, context, params));
    }

    // Returns a new instance of the same list operation for a batch, or null for other operations
    private ColumnListener newOperationOf(ColumnListener operation) {
        if (operation instanceof AddListAsyncOperation) {
            return new AddListAsyncOperation();
        } else if (operation instanceof DeleteListAsyncOperation) {
            return new DeleteListAsyncOperation();
        } else if (operation instanceof UpdateListAsyncOperation) {
            return new UpdateListAsyncOperation();
        } else if (operation instanceof UpsertListAsyncOperation) {
            return new UpsertListAsyncOperation();
        } else if (operation instanceof AddListOperation) {
            return new AddListOperation();
        } else if (operation instanceof DeleteListOperation) {
            return new DeleteListOperation();
        } else if (operation instanceof UpdateListOperation) {
            return new UpdateListOperation();
        } else if (operation instanceof UpsertListOperation) {
            return new UpsertListOperation();
        } else {
            return null;
        }
    }

    private void writeResultsToTable(Vector<SearchResult> responses, Hashtable<Integer,Integer> modifiedRowCounts, DataSource ds) throws OperationException {
        StringBuilder baseRefStatus = new StringBuilder();
        StringBuilder codesStr = new StringBuilder();
        for (int i = 0; i < responses.size(); i++) {
            SearchResult searchParamResponse  = responses.elementAt(i);
            baseRefStatus.setLength(0);
            codesStr.setLength(0);

            // A missing success flag counts as "false"; a response without any error message is
            // reported as "True" regardless of the flag.
            String ids = searchParamResponse.get("baseref_internalid");
            String extids = searchParamResponse.get("baseref_externalid");
            String tempStr = searchParamResponse.get("baseref_issuccess");
            if (tempStr == null)
                tempStr = "false";
            if (searchParamResponse.count("errormessage") > 0) {
                for (int j = 0; j < searchParamResponse.count("errormessage"); j++) {
                    // Multiple error messages and their codes are joined with CRLF line breaks.
                    baseRefStatus.append(j > 0? "\r\n": "").append(searchParamResponse.getAt("errormessage", j));
                    codesStr.append(j > 0? "\r\n": "").append ( searchParamResponse.count("errormessage") > j ? searchParamResponse.getAt("errorcode", j) : "" );
                }
            } else {
                tempStr = "True";
            }

            // Source rows merged into one record each get their own identical output row; a
            // position without a count writes one row.
            int rcount = modifiedRowCounts.containsKey(Integer.valueOf(i)) ? modifiedRowCounts.get(Integer.valueOf(i)).intValue() : 1;
            // One result row for each source row that was merged into this record
            int col = 0;
            while (col < rcount) {
                // Output row layout: success text, codes, messages, an empty slot, "1" or "0" for
                // success, internal id, external id and a constant "1".
                Vector<String> row = new Vector<String>();
                row.add(tempStr);
                row.add(codesStr.toString());
                row.add(baseRefStatus.toString());
                row.add(null);
                row.add(StringUtil.toBoolean(tempStr,false) ? "1" : "0");
                row.add(ids);
                row.add(extids);
                row.add("1");
    
                try {
                    ds.insert(DataSource.OUTPUT_TABLE, row);
                    col++;
                }
                catch (Exception ex) {
                    throw ConnectorException.wrap(ex);
                }
            }
       }
    }

    /**
     * Searches the base chain first, so a base-type field shadows a field of the same name on the
     * node; attributes are checked before elements, names ignore case, and null means not found.
     */
    public static SchemaNode findChildField(SchemaNode currentNode, String findNodeName)
    {
        SchemaNode targetNode = null;
        if (currentNode.base != null)
          targetNode = findChildField(currentNode.base, findNodeName);
        if (targetNode == null)
          if ((currentNode instanceof SchemaRecord)) {
            SchemaRecord scRec = (SchemaRecord)currentNode;
            for (int i = 0; i < scRec.attributes.size(); i++) {
              SchemaNode checkNode = scRec.attributes.elementAt(i);
              if (findNodeName.equalsIgnoreCase(checkNode.name)) {
                return checkNode;
              }
            }
            for (int i = 0; i < scRec.elements.size(); i++) {
              SchemaNode checkNode = scRec.elements.elementAt(i);
              if (findNodeName.equalsIgnoreCase(checkNode.name)) {
                targetNode = checkNode;
                break;
              }
            }
          }
        return targetNode;
    }

    /**
     * One output row per job response, carrying the start index, the job status, the job id and
     * the object type.
     */
    protected void sendAsyncJobs(String objectType, Vector<SearchResult> responses, int startIndex) throws OperationException {
        DataSource ds = connection.getDataSource();
        if (responses.size() > 0) {
            Vector<String> row;
            for (SearchResult r: responses) {
                row = new Vector<String>();
                row.add("true");
                row.add(null);
                row.add(null);
                row.add(null);
                row.add(startIndex + "");
                row.add(r.get("status"));
                row.add(r.get("jobid"));
                row.add(objectType);

                try {
                    ds.insert(DataSource.OUTPUT_TABLE, row);
                } catch (Exception ex) {
                    throw ConnectorException.wrap(ex);
                }
            }
        }
    }

    protected String getAggregateSuffix() {
        // UseAggregatePostfix defaults to true, giving "Aggregate"; turning it off gives an empty
        // suffix, which callers treat as no suffix.
        if (aggregatePostfix == null) {
            if (connection.getBooleanProperty("UseAggregatePostfix", true))
                aggregatePostfix = "Aggregate";
            else
                aggregatePostfix = "";
        }

        return aggregatePostfix;
    }

    /**
     * Minimal NamedItem wrapper so plain names can be sorted with ListUtil.insertSorted.
     */
    class NameHolder implements NamedItem {
        private String name = "";

        public NameHolder(final String name) {
            super();
            this.name = name;
        }

        @Override
        public void setName(final String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return this.name;
        }
    }

    public static double parseVersion(String version) throws OperationException {
        // The default "2021_2" is longer than five characters with an underscore at index 4, so it
        // parses as 2021.2; other forms are parsed as they are, and unparseable text gives -1.0.
        // The US locale makes '.' the decimal separator.
        if (version == null)
            version = "2021_2";

        double verNum = -1;
        if ((version.length() > 5) && (version.indexOf('_') == 4))
            verNum = StringUtil.toDouble(version.replace('_', '.'), -1.0, Locale.US);
        else
            verNum = StringUtil.toDouble(version, -1.0, Locale.US);

        return verNum;
    }

    public static double getVersionDouble(SearchResult searchParam) throws OperationException {
        // A null record or an empty nsversion falls back to the same default as parseVersion.
        String version = "2021_2";
        if (searchParam != null && !StringUtil.isNullOrEmpty(getNsVersion(searchParam)))
            version = getNsVersion(searchParam);

        return parseVersion(version);
    }

    public static String getNsVersion(SearchResult searchParam) throws OperationException {
        String version = "2021_2";
        if (!StringUtil.isNullOrEmpty(searchParam.get("nsversion")))
            version = searchParam.get("nsversion");

        return version;
    }

    public static String getVersionString(Configuration connection) throws OperationException {
        // An empty Version property falls back to "2021_2", the default used by all version
        // helpers.
        String version = "2021_2";
        if (!StringUtil.isNullOrEmpty(connection.getProperty("Version")))
            version = connection.getProperty("Version");

        return version;
    }

    public static String formatTime(String serverTimeZoneOffset, String origDate) throws OperationException {
        SmallDateTimeValue dt;
        // The pattern expects fractional seconds and a zone; with a non-empty offset the time is
        // shifted to that zone before being formatted as HH:mm:ss.
        dt = SmallDateTimeValue.parse(origDate, "yyyy-MM-dd'T'HH:mm:ss.fffzzz");
        if (!StringUtil.isNullOrEmpty(serverTimeZoneOffset)) {
            return SmallDateTimeValue.toTimeZone(dt, serverTimeZoneOffset)
                   .format("HH:mm:ss");
        }
        return dt.format("HH:mm:ss");
    }

    // Converts to UTC-8 and moves times after 04:00 to the next day
    public static String formatDate(String origDate) throws OperationException {
        String newDate = origDate;
        if (!StringUtil.isNullOrEmpty(origDate)) {
            SmallDateTimeValue dt = SmallDateTimeValue.parse(origDate, "yyyy-MM-dd'T'HH:mm:ss.fffzzz")
                    .toUniversal();
            // The check happens after the shift: 12:00 UTC becomes 04:00 and keeps its day, while
            // 12:01 becomes 04:01 and moves to the next day; the result is yyyy-MM-dd.
            dt.addHours(-8);
            if ((dt.getHour() > 4) || (dt.getHour() == 4 && dt.getMinute() > 0))
                dt.addDays(1);
            newDate = dt.format("yyyy-MM-dd");
        }
        return newDate;
    }

    public static String formatValueByType(String value, String xsdType) throws OperationException {
        // The XSD type name is mapped to an SQL type code, and the value is formatted under that
        // code's rules.
        return formatValueBySqlType(value, SqlTypes.fromXsdType(xsdType));
    }

    public static String formatValueBySqlType(String value, int sqlType) throws OperationException {
        // Null and empty values pass through unchanged. Type 16 becomes "true" or "false", with
        // unreadable text giving "false"; 93 is converted to universal time with a Z suffix; 91
        // keeps the date and sets the time to midnight; 92 keeps the time on 1970-01-01.
        if (!StringUtil.isNullOrEmpty(value)) {
            if (sqlType == 16) {
                value = StringUtil.toBoolean(value, false) ? "true" : "false";
            } else if (sqlType == 93) {
                value = SmallDateTimeValue.parse(value, false, true).toUniversal().format("yyyy-MM-dd'T'HH:mm:ss'Z'");
            } else if (sqlType == 91) {
                value = SmallDateTimeValue.parse(value, false, true).format("yyyy-MM-dd'T'00:00:00");
            } else if (sqlType == 92) {
                SmallDateTimeValue time = SmallDateTimeValue.parse(value, false, true);
                value = new SmallDateTimeValue(1970, 1, 1, time.getHour(), time.getMinute(), time.getSecond()).format("1970-01-01'T'HH:mm:ss.fffzzz");
            }
        }
        return value;
    }

    protected Vector<SearchResult> sortResults(Hashtable<String, SearchResult> resultsByKey) {
        List list = new ArrayList<>();
        Enumeration enumer = resultsByKey.keys();
        while (enumer.hasMoreElements()) {
            String key = (String)enumer.nextElement();
            // Each result is wrapped with its key so ListUtil.insertSorted orders the results by
            // key before they are copied out.
            ListUtil.insertSorted(list, new KeyedResult(key, resultsByKey.get(key)), true, false);
        }
        Vector<SearchResult> sorted = new Vector<>();
        for (NamedItem item : (List<NamedItem>) list) {
            sorted.add(((KeyedResult) item).result);
        }
        return sorted;
    }

    protected static void applyOAuthParams(Configuration connection, SearchResult searchParams) throws OperationException {
        // A client id also sets version "1.0"; each other OAuth value is copied only when present,
        // and the sign method falls back to HMAC-SHA256.
        if (!StringUtil.isNullOrEmpty(connection.getProperty("oauthclientid"))) {
            searchParams.set("client_id", connection.getProperty("oauthclientid"));
            searchParams.set("version", "1.0");
        }
        if (!StringUtil.isNullOrEmpty(connection.getProperty("oauthclientsecret"))) {
            searchParams.set("client_secret", connection.getProperty("oauthclientsecret"));
        }
        if (!StringUtil.isNullOrEmpty(connection.getProperty("oauthaccesstoken"))) {
            searchParams.set("token", connection.getProperty("oauthaccesstoken"));
        }
        if (!StringUtil.isNullOrEmpty(connection.getProperty("oauthaccesstokensecret"))) {
            searchParams.set("token_secret", connection.getProperty("oauthaccesstokensecret"));
        }
        if (!StringUtil.isNullOrEmpty(connection.getProperty("oauthsignmethod"))) {
            searchParams.set("sign_method", connection.getProperty("oauthsignmethod"));
        } else {
            searchParams.set("sign_method", "HMAC-SHA256");
        }
    }

    protected static void addAuthParams(Configuration connection, SearchResult searchParams, boolean allowHeaderAuth) throws OperationException {
        double version = getVersionDouble(searchParams);
        boolean useSessions = connection.getBooleanProperty("UseSessions", true);
        // The condition groups as (version below 2020 and UseSessions) or header authentication.
        // Version 2019.2 with UseSessions on removes the credentials; version 2021.2 without
        // header authentication keeps them.
        if (version < 2020.0 && useSessions || allowHeaderAuth) {
            searchParams.remove("user");
            searchParams.remove("password");
            searchParams.remove("authscheme");
        }
        // Without a token, credentials are sent in an NLAuth authentication header
        if (allowHeaderAuth && StringUtil.isNullOrEmpty(connection.getProperty("oauthaccesstoken")) && !StringUtil.isNullOrEmpty(connection.getProperty("user")) && !StringUtil.isNullOrEmpty(connection.getProperty("password"))) {
            String role = !StringUtil.isNullOrEmpty(connection.getProperty("RoleId")) ? ", nlauth_role=" + connection.getProperty("RoleId") : "";
            searchParams.set("authentication",
                    "NLAuth nlauth_account=" + connection.getProperty("AccountId") + ", nlauth_email=" + connection.getProperty("user")
                    + ", nlauth_signature=" + connection.getProperty("password") + role);
        }
    }

    protected static void setRestletUrl(ConnectorRequest context, SearchResult searchParams, int index) throws OperationException {
        String restUrl = searchParams.get("resturl");
        String deploymentNum = context.getInput("deploymentnum");
        String scriptId = context.getInput("scriptid");
        String searchId = context.getInput("searchid");
        // All three inputs must be non-empty, or an error is thrown; they are URL-encoded, while
        // the numeric index is appended as it is.
        if (!StringUtil.isNullOrEmpty(deploymentNum) && !StringUtil.isNullOrEmpty(scriptId) && !StringUtil.isNullOrEmpty(searchId)) {
            searchParams.set("url",
                    restUrl + "/app/site/hosting/restlet.nl?script=" + StringUtil.urlEncode(scriptId) + "&deploy=" + StringUtil.urlEncode(deploymentNum) + "&index=" + index
                    + "&searchid=" + StringUtil.urlEncode(searchId));
            return;
        }
        throw ErrorFactory.createMessageException(327683, "Please specify a deployment number, scriptid, and searchid for executing a Restlet.",
                ErrorCategory.DATA_SOURCE, new Object[0]);
    }

    // Finds the values of a "column IN (...)" condition, looking through AND conditions
    protected static Expression[] findInValues(Expression expression, String columnName) {
        Expression[] values = null;
        if (expression == null) {
            return values;
        }
        // Only AND nodes are searched, the left side before the right, and the first match wins.
        // For "a = 1 AND id IN (1, 2)" with "id" the values 1 and 2 are returned; under OR the
        // result is null.
        if (expression instanceof ListNode) {
            ListNode logical = (ListNode) expression;
            if (logical.getOperator() == BooleanOperator.And) {
                values = findInValues(logical.getLeft(), columnName);
                if (values == null) {
                    values = findInValues(logical.getRight(), columnName);
                }
            }
        } else if (expression instanceof ComparisonCondition) {
            ComparisonCondition comparison = (ComparisonCondition) expression;
            // Matches only IN conditions whose left side is a reference to the named column,
            // ignoring case, and whose right side is a plain expression list.
            if (comparison.getOperator() == ComparisonOperator.IN && comparison.getLeft() instanceof ColumnRef2
                    && StringUtil.equalsIgnoreCase(((ColumnRef2) comparison.getLeft()).getName(), columnName)
                    && comparison.getRight() instanceof SqlExprList) {
                values = ((SqlExprList) comparison.getRight()).getValues();
            }
        }
        return values;
    }
}
