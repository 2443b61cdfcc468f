/*
 * Sends insert or upsert statements to the service as add, upsert or update list calls, switching
 * to async variants when UseAsyncServices is true. Rows come either from a single converted
 * statement or from the rows of a temporary source table. In list mode, rows are split into new
 * records and records matched by internalid, externalid or tranid, and the matched ones are merged
 * with searched existing records before sending. Responses arrive through onRow in the shared rows
 * vector, which writeRecords then emits with the affected count.
 */
package SolraRex;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class RecordWriter extends BaseCustomizer implements ConnectorOperation, ColumnListener {

    @Override
    public String getName() {
        return "";
    }
    /**
     * Kept so that writeRecords, which takes no request argument, can write its outputs to the
     * request passed to run.
     */
    private ConnectorRequest connection2 = null;

    @Override
    public void run(ConnectorRequest connection) throws OperationException {
        connection2 = connection;
        prepare(connection);
        Object listOperationType = null;
        Object listName = null;
        boolean useUpserts = this.connection.getBooleanProperty("UseUpserts", false);
        ColumnListener handler;
        // INSERT without UseUpserts adds records, while UPSERT, or INSERT with UseUpserts, upserts
        // them; every other operation type throws here.
        if (query.getOperationType() == OperationType.INSERT && !useUpserts) {
            handler = new AddListOperation();
        } else if (query.getOperationType() == OperationType.UPSERT
                || (query.getOperationType() == OperationType.INSERT && useUpserts)) {
            handler = new UpsertListOperation();
        } else {
            throw ErrorFactory.createMessageException(393220, "Unsupported request: {0}.", ErrorCategory.SQL, query.getText());
        }
        String resultName = "";
        // Address cannot be modified directly, only through its child tables.
        if (StringUtil.equalsIgnoreCase("Address", query.getQuery().getTable().getName())) {
            throw ErrorFactory.createMessageException(393220,
                    "Address is not available for insert/update/delete operations. Use the appropriate child tables such as Customer_addressbookList to insert/update/delete addressses.",
                    ErrorCategory.SQL, query.getText());
        }
        // Hidden tables are rejected before any rows are read or sent.
        RecordMetadata metadata = SearchParamsFactory.getRecordMetadata((Configuration)connection.getAttribute("connection"), null, null, query.getQuery().getTable().getName(), true, true);
        if (metadata.isHidden()) {
            throw ErrorFactory.createMessageException(327683,
                    "The table {0} is currently marked as hidden. To display child tables, set the IncludeChildTables connection property to True.",
                    ErrorCategory.DATA_SOURCE, metadata.getName());
        }

        Hashtable dependencies = new Hashtable();
        boolean isCustom = StringUtil.toBoolean(metadata.getAttribute("other:iscustomtable"),
                false);
        boolean fromTempTable = false;

        // resultName selects list mode: the table's list name when one is present, otherwise
        // customValueList for custom tables searched with GetList, otherwise empty.
        if (!StringUtil.isNullOrEmpty(metadata.getAttribute("other:listname"))) {
            resultName = metadata.getAttribute("other:listname");
        } else if (isCustom && "GetList".equals(metadata.getAttribute("other:searchname"))) {
            resultName = "customValueList";
        }

        String parentID = "";
        if (isCustom) {
            // parentID is the custom table's internal id; it becomes the search key for
            // customValueList and is passed to insertRecords.
            parentID = StringUtil.valueOrDefault(metadata.getAttribute("other:internalid"), "");
        }
        String XMLnamespace = StringUtil.valueOrDefault(metadata.getAttribute("other:namespaceuri"), "");

        Vector keys = new Vector();
        Vector notNull = new Vector();
        Hashtable notNullFKs = new Hashtable();

        // loadColumnMetadata fills these three collections, which feed the search, the aggregate
        // marking and the record building below.
        loadColumnMetadata(keys, notNull, notNullFKs, connection, metadata.getName());

        boolean allowAsync = false;
        // Async is on only when UseAsyncServices holds a true value, and it is forced off again
        // for statements that have no source table.
        if (!StringUtil.isNullOrEmpty(this.connection.getProperty("UseAsyncServices"))) {
            allowAsync = StringUtil.toBoolean(this.connection.getProperty("UseAsyncServices"), false);
        }

        SearchResult rsResults[] = new SearchResult[1];
        Object columns = null;
        Object keyList = null;
        String originalRecordType = null;


        // Together these conditions mean INSERT or UPSERT with no source, so the statement's own
        // values become the single search result held in rsResults[0].
        if ((query.getOperationType() == OperationType.INSERT && query.getQuery().getSource() == null)
                || (query.getOperationType() == OperationType.UPSERT && query.getQuery().getSource() == null)) {

            allowAsync = false;
            SearchQueryConverter converter = new SearchQueryConverter();
            converter.registerRecordMetadata(query.getQuery().getTable().getName(),
                    SearchParamsFactory.getRecordMetadata(this.connection, null, null, query.getQuery().getTable().getName(), true, true));
            converter.registerRecordDefinition(query.getQuery().getTable().getName(),
                    SearchParamsFactory.getRecordDefinition(connection, query.getQuery().getTable().getName()));
            converter.loadConfiguration(this.connection);
            rsResults[0] = converter.createSearchParameters(query.getQuery(), context);

        } else {

            ColumnDef2 tempTable;
            ExpressionList cl;
            // Both branches read the same source table and column entries, and originalRecordType
            // keeps that table's name for the record builders.
            if (query.getOperationType() == OperationType.INSERT) {
                tempTable = query.getQuery().getSource().getTable();
                cl = query.getQuery().getSource().getColumnEntries();
                originalRecordType = tempTable.getName();
            } else {
                tempTable = query.getQuery().getSource().getTable();
                cl = query.getQuery().getSource().getColumnEntries();
                originalRecordType = tempTable.getName();
            }

            // One result per row of the temporary table replaces the one-slot array, with
            // dependencies passed along to be used when records are built.
            rsResults = readTempTableRows(tempTable, dependencies, cl, query.getQuery().getColumnEntries());

            // fromTempTable also suppresses the call to writeRecords at the end of run.
            fromTempTable = true;
        }
        ColumnListener handler2;
        // handler2 always carries the updates; in async mode, the add or upsert handler is also
        // swapped for its async counterpart.
        if (allowAsync) {
            handler2 = new UpdateListAsyncOperation();
            if (handler instanceof AddListOperation) {
                handler = new AddListAsyncOperation();
            }
            if (handler instanceof UpsertListOperation) {
                handler = new UpsertListAsyncOperation();
            }

        } else {
            handler2 = new UpdateListOperation();
        }
        // lcount defaults to 1 and is raised to the largest list-entry count when exactly one
        // existing record is found in list mode.
        int lcount = 1;
        // Custom records without a list name are sent as CustomRecord.
        if (isCustom && resultName.equals("")) {
            // This path skips searching and merging entirely and hands every row to insertRecords.
            insertRecords(query.getQuery().getColumnEntries(), "CustomRecord", XMLnamespace,
                    metadata.getName(), parentID, rsResults, handler, this,
                    StringUtil.isNullOrEmpty(resultName), dependencies, allowAsync, fromTempTable,
                    rsResults.length);
        } else {
            String tableName = metadata.getName();

            // In list mode, the list name goes into params, and a table name such as
            // Customer_addressbookList is cut at its first underscore to Customer to pick the
            // schema model.
            if (!StringUtil.isNullOrEmpty(resultName)) {
                params.set("listnames", resultName);
                if (metadata.getName().indexOf('_') > -1) {
                    tableName = metadata.getName().substring(0, metadata.getName().indexOf('_'));
                }
            }

            Object myDoc = null;
            SchemaNode tableModel;
            // All custom tables share the customList schema model, whatever their own name.
            if (isCustom) {
                tableModel = getTableModel("customList");

            } else {
                tableModel = getTableModel(tableName);
            }
            applyReplaceAllFlags(tableModel, metadata, rsResults, useUpserts);
            markAggregateColumns(rsResults, notNullFKs);

            // Rows whose keys already exist are searched for; the rest are inserted.
            Hashtable searchResults = new Hashtable();
            Vector insertRecords = new Vector();
            Vector records = new Vector();

            Vector unprocessedRows = null;

            // Without a list name, these built rows are all treated as inserts with no search.
            unprocessedRows = buildResultRows(notNullFKs, rsResults, tableModel,
                    resultName);

            Vector searchKeys = new Vector();
            int idType = -1;

            if (StringUtil.isNullOrEmpty(resultName)) {
                insertRecords = unprocessedRows;

            } else {

                Vector searchKeysCopy = new Vector();
                // idType stays -1 until a row supplies a fallback key; then it fixes that key for
                // every later row. For example, a first row with both externalid and tranid adds
                // both values to searchKeysCopy and leaves idType at 1, so later rows are matched
                // by tranid only.
                String[] idTypes = new String[]{"externalid", "tranid"};

// Check to see if we must update these records or insert them.
                if (!isCustom) {
                    for (int i = 0; i < rsResults.length; i++) {
                        SearchResult result = rsResults[i];

                        // A row with an internalid is queued for search once per distinct id, a
                        // row with only externalid or tranid goes to searchKeysCopy, and a row
                        // with none of these is inserted.
                        if (!StringUtil.isNullOrEmpty(result.get("internalid"))) {
                            if (!searchKeys.contains(result.get("internalid"))) {
                                searchKeys.add(result.get("internalid"));
                            }
                        } else if (idType != -1 ? !StringUtil
                                .isNullOrEmpty(result.get(idTypes[idType])) : (!StringUtil
                                .isNullOrEmpty(result.get("externalid")) || !StringUtil
                                .isNullOrEmpty(result.get("tranid")))) {
                            if (idType != -1) {

                                if (!searchKeys.contains(result.get(idTypes[idType]))) {

                                    searchKeysCopy.add(result.get(idTypes[idType]));
                                }

                            } else {

                                for (int j = 0; j < idTypes.length; j++) {

                                    if (!StringUtil.isNullOrEmpty(result.get(idTypes[j]))) {
                                        idType = j;
                                        searchKeysCopy.add(result.get(idTypes[j]));
                                    }

                                }
                            }
                        } else {
                            // no key found, so we'll insert.
                            insertRecords.add(result);

                            // Copy the values of the unprocessed row at the same index.
                            if (unprocessedRows.size() > i) {
                                // Repeated values are copied position by position, so a name
                                // holding three values fills positions 0, 1 and 2 of the inserted
                                // row.
                                SearchResult lastRec = (SearchResult) insertRecords.lastElement();
                                SearchResult unRec = (SearchResult) unprocessedRows
                                        .elementAt(i);
                                String[] unprocKeys = unRec.getNames();

                                for (int b = 0; b < unprocKeys.length; b++) {
                                    for (int x = 0; x < unRec.count(unprocKeys[b]); x++) {
                                        lastRec.setAt(unprocKeys[b], unRec.getAt(unprocKeys[b], x),
                                                x);
                                    }
                                }

                            }

                        }
                    }
                } else {
                    if (resultName.equals("customValueList")) {

                        // For a custom value list, the one search key is the parent list's
                        // internal id.
                        searchKeys.add(parentID);
                    }

                }
                // Search and merge run when any internalid was collected, for any custom table, or
                // when a fallback key was seen.
                if (searchKeys.size() > 0 || isCustom || idType > -1) {

                    Vector columnsToFetch = new Vector();
                    if (searchKeys.size() > 0) {

                        // columnsToFetch is passed to either call and later names the columns that
                        // are merged as repeated values.
                        searchResults = runSearch(keys, tableModel, metadata,
                                searchKeys, columnsToFetch, resultName, isCustom);

                    } else {
                        // Only add the columns, without running a search.
                        addSearchColumns(isCustom, null, columnsToFetch, keys, tableModel,
                                resultName);
                    }

                    // searchResults2 groups the incoming rows by key: one customList vector for
                    // custom tables, otherwise one vector per internalid, externalid or tranid
                    // value.
                    Hashtable searchResults2 = new Hashtable();

                    for (int i = 0; i < rsResults.length; i++) {
                        SearchResult result = rsResults[i];

                        Vector list;

                        if (isCustom) {

                            list = null;

                            // The first custom row creates the customList vector, and each later
                            // row appends a record carrying only its value, isinactive and
                            // abbreviation.
                            if (searchResults2.size() > 0) {
                                list = (Vector) searchResults2.get("customList");
                            } else {
                                list = new Vector();
                                searchResults2.put("customList", list);
                            }
                            SearchResult valueRecord = context.newRecord();
                            valueRecord.set("value", result.get("value"));
                            valueRecord.set("isinactive", result.get("isinactive"));
                            valueRecord.set("abbreviation", result.get("abbreviation"));
                            list.add(valueRecord);

                        } else {
                            // Group the rows by their key.
                            addRecordByKey(i, searchKeys, "internalid", result, searchResults2,
                                    unprocessedRows);
                            // Rows keyed by externalid or tranid are also grouped under that key;
                            // addRecordByKey ignores rows whose key is empty.
                            if (idType > -1) {
                                addRecordByKey(i, searchKeysCopy, idTypes[idType], result,
                                        searchResults2, unprocessedRows);
                            }
                        }

                    }
                    // New merged records are keyed under the fallback name when one was seen,
                    // otherwise under internalid.
                    mergeResultsWithRefKey(searchResults, searchResults2, columnsToFetch,
                            (idType > -1 ? idTypes[idType] : "internalid"));

                }

            }
            // Matches by internalid become the update set, while records merged only by a fallback
            // key join the inserts for the add or upsert handler.
            if (searchKeys.size() > 0) {
                records = sortResults(searchResults);
            } else if (idType > -1) {
                for (Iterator iter = sortResults(searchResults).iterator(); iter
                        .hasNext();) {
                    SearchResult result = (SearchResult) iter.next();
                    insertRecords.add(result);

                }
            }

            // Outside list mode, both record sets pass through addAggregateColumns along with the
            // key and not-null metadata.
            if (resultName.equals("")) {
                addAggregateColumns(notNullFKs, metadata.getName(), notNull, keys, records,
                        insertRecords);

            } else {
                if (records != null && records.size() == 1) {
                    SearchResult result = (SearchResult) records.get(0);

                    // For example, with resultName addressbookList, a column addressbookList_city
                    // holding 3 values raises lcount to 3, unless another matching column holds
                    // more.
                    String keyTotalCheck[] = result.findNames(resultName + "_*");

                    for (String key : keyTotalCheck) {

                        int count = result.count(key);
                        if (count > lcount) {
                            lcount = count;
                        }
                    }

                }

            }

            // Rows left from a previous call are cleared here because both sends append to the
            // same vector through onRow.
            rows.clear();

            // Inserts go through the add or upsert handler and matched records through handler2,
            // and both receive the same metadata, namespace and async flags.
            buildAndSendRecords(keys, tableModel, insertRecords,
                    XMLnamespace, (isCustom ? StringUtil.valueOrDefault(
                    metadata.getAttribute("other:internalid"), "") : ""), "", handler, metadata
                            .getName(), this, StringUtil.isNullOrEmpty(resultName),
                    originalRecordType, dependencies, allowAsync, fromTempTable, rsResults.length);

            buildAndSendRecords(keys, tableModel, records, XMLnamespace,
                    (isCustom ? StringUtil.valueOrDefault(metadata.getAttribute("other:internalid"), "")
                            : ""), "", handler2, metadata.getName(), this, StringUtil.isNullOrEmpty(
                    resultName), originalRecordType, dependencies, allowAsync, fromTempTable,
                    rsResults.length);
        }

        // Temporary-table runs emit no output rows here; otherwise writeRecords emits the
        // collected responses, with list mode and lcount passed in.
        if (!fromTempTable) {
            writeRecords(!StringUtil.isNullOrEmpty(resultName), "" + lcount);

        }

    }

    /**
     * Only upserts are changed, and only when the model is a record: each child record that has a
     * replaceAll attribute and matches the list name through StringUtil.contains gets
     * listname_replaceAll set to false on every row. For example, list name addressbookList gives
     * addressbookList_replaceAll = false. Any other model or operation leaves the rows untouched.
     */
    private void applyReplaceAllFlags(SchemaNode tableModel, RecordMetadata metadata,
            SearchResult[] rsResults, boolean useUpserts) throws OperationException {

        if (tableModel instanceof SchemaRecord) {

            SchemaRecord record = (SchemaRecord) tableModel;

            for (int i = 0; i < record.elements.size(); i++) {
                SchemaNode list = record.elements.elementAt(i);
                if (list.base instanceof SchemaRecord) {
                    SchemaRecord childRec = (SchemaRecord) list.base;

                    for (int k = 0; k < childRec.attributes.size(); k++) {
                        String replaceAllLists = metadata.getAttribute("other:listname");
                        if (StringUtil.equalsIgnoreCase(childRec.attributes.get(k).name, "replaceAll")
                                && !StringUtil.isNullOrEmpty(replaceAllLists)
                                && StringUtil.contains(childRec.name, replaceAllLists, true)) {
                            if (query.getOperationType() == OperationType.UPSERT || useUpserts) {
                                for (int m = 0; m < rsResults.length; m++) {
                                    rsResults[m].set(metadata.getAttribute("other:listname")
                                            + "_" + childRec.attributes.get(k).name, "false");
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * For each key in the grouped incoming rows, this finds the existing record with that key in
     * results2, or creates one holding just the key and copying the first grouped row's columnar
     * layout. Columns named in rowsToMerge are appended as repeated values; other non-null columns
     * overwrite values that differ.
     */
    private void mergeResultsWithRefKey(Hashtable<String, SearchResult> results2,
            Hashtable<String, Vector<SearchResult>> notNullFKs, Vector<String> rowsToMerge,
            String idType) throws OperationException {
        SearchResult result;
        String[] rKeys = null;

        for (Enumeration e1 = notNullFKs.keys(); e1.hasMoreElements(); ) {
            String key = (String) e1.nextElement();

            Vector v = notNullFKs.get(key);

            result = results2.get(key);

            if (result == null) {
                result = context.newRecord();
                if (((SearchResult) v.get(0)).isColumnar()) {
                    result.setColumnar(true);
                    result.setColumnIndex(((SearchResult) v.get(0)).getColumnIndex());
                }
                result.set(idType, key);
                results2.put(key, result);

            }
            // For example, an existing record that already holds 2 addresses, merged with grouped
            // rows i=0 and i=1 of one address each, places them at positions idx+i+n, which gives
            // 2 and 3.
            int idx = 0;

            // find the highest value count among the merged columns so we know where to start a list
            for (int k = 0; k < rowsToMerge.size(); k++) {
                if (result.count(rowsToMerge.elementAt(k)) > idx) {
                    idx = result.count(rowsToMerge.elementAt(k));
                }
            }

            for (int i = 0; i < v.size(); i++) {

                SearchResult result2 = (SearchResult) v.elementAt(i);

                // Names are read from the first row and re-read only for non-columnar rows, so
                // columnar rows reuse the names already read, even across keys.
                if (rKeys == null) {
                    rKeys = result2.getNames();
                } else {
                    if (!result2.isColumnar()) {
                        rKeys = result2.getNames();
                    }
                }

                for (int m = 0; m < rKeys.length; m++) {

                    // The name is lowercased before the lookup, so rowsToMerge entries match only
                    // in lower case.
                    if (rowsToMerge.contains(rKeys[m].toLowerCase())) {
                        for (int n = 0; n < result2.count(rKeys[m]); n++) {
                            result.setAt(rKeys[m], result2.getAt(rKeys[m], n), idx + i + n);
                        }
                    } else if (result2.get(rKeys[m]) != null
                            && !result2.get(rKeys[m]).equals(result.get(rKeys[m]))) {
                        result.set(rKeys[m], result2.get(rKeys[m]));
                    }
                }
            }
        }
    }

    /**
     * Adds result to the group for its idType value, creating the group on first use. For
     * internalid the value must be in v, while other id types skip that check; rows with an empty
     * key are ignored.
     */
    private void addRecordByKey(int i, Vector<String> v, String idType, SearchResult result,
            Hashtable<String, Vector<SearchResult>> notNullFKs2, Vector<SearchResult> unprocessedRecords)
            throws OperationException {
        if (v.contains(result.get(idType)) || !idType.equals("internalid")) {
            if (!StringUtil.isNullOrEmpty(result.get(idType))) {

                Vector childs = new Vector();
                if (notNullFKs2.containsKey(result.get(idType))) {

                    childs = notNullFKs2.get(result.get(idType));
                }

                // When unprocessed row i has the same key at position 0, all of its values are
                // copied onto result position by position before grouping.
                if (unprocessedRecords.size() > i) {

                    SearchResult result2 = unprocessedRecords.elementAt(i);

                    if (result2.getAt(idType, 0).equals(result.get(idType))) {
                        // Copy the values of the unprocessed row at the same index.
                        String[] rKeys = result2.getNames();
                        for (int m = 0; m < rKeys.length; m++) {

                            for (int n = 0; n < result2.count(rKeys[m]); n++) {
                                result.setAt(rKeys[m], result2.getAt(rKeys[m], n), n);
                            }

                        }

                    }
                }
                childs.add(result);

                // The put is needed because a group created just above is not yet in the table.
                notNullFKs2.put(result.get(idType), childs);

            }

        }

    }

    private void writeRecords(boolean listMode, String maxCount) throws OperationException {
        // The affected count is the number of rows gathered through onRow.
        connection2.setOutput("@affectedrows", "" + rows.size());
        // This first commit emits the affected count as a row of its own, before any data row.
        connection2.commitRow();

        for (int i = 0; i < rows.size(); i++) {
            SearchResult currentRow = rows.elementAt(i);
            connection2.getRow().setColumnar(true);
            if (i == 0) {
                connection2.getRow().setColumnIndex(currentRow.getColumnIndex());
            }
            connection2.getRow().setValues(currentRow.getValues());

            if (!StringUtil.isNullOrEmpty(currentRow.get("baseref_internalid"))) {
                connection2.setOutput("internalid", currentRow.get("baseref_internalid"));

            }
            if (listMode) {
                connection2.setOutput("listid", maxCount);
            }

            connection2.commitRow();

        }
    }

    /**
     * Each response is appended in arrival order; run clears rows before the two sends in its
     * non-CustomRecord path.
     */
    @Override
    public void onRow(SearchResult row) throws OperationException {
        rows.add(row);
    }
}
