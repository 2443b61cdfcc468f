/*
 * Runs an UPDATE against a record or list table. It rejects other statement types, the Address
 * table and hidden tables, then loads the table's record metadata and column metadata. It collects
 * the rows to change, either from search parameters built from the query's own criteria or from
 * rows read out of the query's source table. It then builds records and sends them through an
 * update operation, synchronous or asynchronous. Rows delivered back through onRow collect in the
 * inherited rows vector, and sendResults, the last step of run, reports that vector through
 * request. The inherited query, connection, context and params are read throughout.
 */
package SolraRex;

import java.util.Hashtable;
import java.util.Vector;

public class ChildRecordUpdater extends BaseCustomizer implements ConnectorOperation, ColumnListener {

    /**
     * Set at the start of run; sendResults writes all output through it.
     */
    private ConnectorRequest request;

    @Override
    public String getName() {
        return "";
    }

    @Override
    public void run(ConnectorRequest r) throws OperationException {
        request = r;
        // Called before query is first read below.
        prepare(r);

        // Only UPDATE is accepted; any other type fails with code 393220, citing the query text.
        if (query.getOperationType() != OperationType.UPDATE) {
            throw ErrorFactory.createMessageException(393220, "Unsupported request: {0}.", ErrorCategory.SQL,
                    new Object[]{query.getText()});
        }

        // The check is case-insensitive, so "address" or "ADDRESS" is rejected too.
        if (StringUtil.equalsIgnoreCase("Address", query.getQuery().getTable().getName())) {
            throw ErrorFactory.createMessageException(393220,
                    "Address is not available for insert/update/delete operations. Use the appropriate child tables such as Customer_addressbookList to insert/update/delete addressses.",
                    ErrorCategory.SQL, new Object[]{query.getText()});
        }

        ColumnListener op = null;
        boolean async = false;
        // Asynchronous services are considered only when the update has a source table. Then an
        // empty or missing UseAsyncServices property leaves async false, and any other value is
        // parsed with false as the default.
        if (query.getQuery().getSource() != null) {
            if (!StringUtil.isNullOrEmpty(connection.getProperty("UseAsyncServices"))) {
                async = StringUtil.toBoolean(connection.getProperty("UseAsyncServices"), false);
            }
        }

        op = async ? new UpdateListAsyncOperation() : new UpdateListOperation();
        RecordMetadata rm = SearchParamsFactory.getRecordMetadata((Configuration) r.getAttribute("connection"), null, null,
                query.getQuery().getTable().getName(), true, true);
        String tableName = rm.getName();
        // A hidden table fails with 327683 before anything is searched or sent.
        if (rm.isHidden()) {
            throw ErrorFactory.createMessageException(327683,
                    "The table {0} is currently marked as hidden. To display child tables, set the IncludeChildTables connection property to True.",
                    ErrorCategory.DATA_SOURCE, new Object[]{tableName});
        }

        Hashtable keyNames = new Hashtable();
        boolean custom = StringUtil.toBoolean(rm.getAttribute("other:iscustomtable"), false);
        String internalId = "";
        // The internal id is read only for custom tables; for all others it stays "".
        if (custom) {
            internalId = StringUtil.valueOrDefault(rm.getAttribute("other:internalid"), "");
        }

        Vector sch = new Vector();
        Vector tableColInfo = new Vector();
        Hashtable tkmetatable = new Hashtable();
        String listName = "";
        // An explicit list name wins. Otherwise a custom table whose search name is GetList uses
        // "customValueList", and any other table keeps "".
        if (!StringUtil.isNullOrEmpty(rm.getAttribute("other:listname"))) {
            listName = StringUtil.valueOrDefault(rm.getAttribute("other:listname"), "");
        } else {
            if (custom) {
                if ("GetList".equals(rm.getAttribute("other:searchname"))) {
                    listName = "customValueList";
                }
            }
        }

        // Runs with the real table name, before a custom table is renamed to "CustomRecord" below.
        // It receives the three empty containers sch, tableColInfo and tkmetatable.
        loadColumnMetadata(sch, tableColInfo, tkmetatable, r, tableName);

        if (custom) {
            tableName = "CustomRecord";
        }

        String ky = StringUtil.valueOrDefault(rm.getAttribute("other:namespaceuri"), "");
        SearchResult[] searchResults = new SearchResult[1];
        String parentRef = "";
        // Without a source, one search-parameter set is built from the query's own criteria. With
        // a source, the rows come from the source table and parentRef holds that table's name.
        if (query.getQuery().getSource() == null) {
            SearchQueryConverter rmResponse = new SearchQueryConverter();
            rmResponse.registerRecordMetadata(query.getQuery().getTable().getName(),
                    SearchParamsFactory.getRecordMetadata(this.connection, null, null, query.getQuery().getTable().getName(), true, true));

            rmResponse.registerRecordDefinition(query.getQuery().getTable().getName(),
                    SearchParamsFactory.getRecordDefinition(r, query.getQuery().getTable().getName()));

            rmResponse.loadConfiguration(this.connection);

            searchResults[0] = rmResponse.createSearchParameters(query.getQuery(), this.context);

        } else {
            parentRef = query.getQuery().getSource().getTable().getName();
            searchResults = readTempTableRows(query.getQuery().getSource().getTable(),
                    keyNames,
                    query.getQuery().getSource().getColumnEntries(),
                    query.getQuery().getColumnEntries());
        }

        String typename = tableName;
        // Custom tables without a list name go straight to insertRecords under the "CustomRecord"
        // type. The list and record path below is skipped for them.
        if (custom && listName.equals("")) {
            insertRecords(query.getQuery().getColumnEntries(), "CustomRecord", ky,
                    rm.getName(), internalId, searchResults, op,
                    this, StringUtil.isNullOrEmpty(listName), keyNames, async,
                    query.getQuery().getSource() != null, searchResults.length);
        } else {
            // list tables are addressed by the record type before the first '_'
            if (!StringUtil.isNullOrEmpty(listName)) {
                params.set("listnames", listName);
                if (tableName.indexOf(95) > -1) {
                    // For example, "Customer_addressbookList" gives typename "Customer".
                    typename = tableName.substring(0, tableName.indexOf(95));
                }
            }

            SchemaNode metadataRoot = null;
            // Custom tables always use the "customList" model, whatever their type name.
            if (custom) {
                metadataRoot = getTableModel("customList");
            } else {
                metadataRoot = getTableModel(typename);
            }
            Hashtable resultrows = new Hashtable();
            Vector itkeys = new Vector();

            if (!StringUtil.isNullOrEmpty(listName)) {
                Vector orderInData = new Vector();
                Vector keyData = new Vector();
                // Collects each distinct internalid in first-seen order, so several rows for one
                // parent lead to a single key.
                for (int i = 0; i < searchResults.length; i++) {
                    if (!keyData.contains(searchResults[i].get("internalid"))) {
                        keyData.add(searchResults[i].get("internalid"));
                    }
                }
                // orderInData starts empty here and is handed to applyResolvedValues as its
                // searchedColumns list.
                resultrows = runSearch(sch, metadataRoot, rm, keyData,
                        orderInData, listName, custom);

                applyResolvedValues(resultrows, searchResults, orderInData,
                        tkmetatable, metadataRoot, custom);
            } else {
                markAggregateColumns(searchResults, tkmetatable);
                itkeys = buildResultRows(tkmetatable, searchResults, metadataRoot, listName);
            }

            if (listName.equals("")) {
                // Aggregate columns are added only for tables without a list name.
                addAggregateColumns(tkmetatable, tableName, tableColInfo, sch, itkeys, null);
            }

            // When the list search returned records, their sorted keys replace itkeys from the
            // non-list branch.
            if (resultrows.size() > 0) {
                itkeys = sortResults(resultrows);
            }

            buildAndSendRecords(
                    sch, metadataRoot, itkeys,
                    ky, custom ? StringUtil.valueOrDefault(rm.getAttribute("other:internalid"), "") : "",
                    "", op,
                    rm.getName(), this,
                    StringUtil.isNullOrEmpty(listName), parentRef,
                    keyNames, async, query.getQuery().getSource() != null, searchResults.length);
        }

        // Reports the rows that came back through onRow while the operation ran.
        sendResults();
    }

    /**
     * For each input row, finds the record fetched for its parent and copies the row's column
     * values into it. The parent key is the row's internalid, or "customList" for custom tables;
     * rows whose key is not in fks are skipped. A column mapped in tkmetatable names a schema
     * path, and its value is turned into XML for the node at that path. The XML is stored at
     * position listid - 1. Other columns go to the listid position, to the position whose valueid
     * matches, or are set directly.
     */
    private void applyResolvedValues(Hashtable<String, SearchResult> fks, SearchResult[] sladm,
            Vector<String> searchedColumns, Hashtable<String, String> tkmetatable,
            SchemaNode metaRoot, boolean custom) throws OperationException {
        for (int i = 0; i < sladm.length; i++) {
            SearchResult rec = sladm[i];
            String parentKey = custom ? "customList" : rec.get("internalid");
            String krecs = rec.get("listid");
            String kvalues = rec.get("valueid");

            if (fks.containsKey(parentKey)) {
                SearchResult ft = fks.get(parentKey);
                String[] localColumns = rec.getNames();

                // Reset for each row; once a valueid match is found, later columns of the same row
                // reuse that position without searching again.
                int pkIndex = -1;
                for (int j = 0; j < localColumns.length; j++) {
                    if (tkmetatable.containsKey(localColumns[j].toLowerCase())) {
                        String lookup =
                                tkmetatable.get(localColumns[j].toLowerCase());
                        String currentPath = lookup;
                        SchemaNode currentNode = metaRoot;

                        // Walks the underscore-separated path one field at a time from metaRoot.
                        // For example, "addressbook_addr1" steps to the "addressbook" child, then
                        // to "addr1". Because indexOf must be greater than 0, a path starting with
                        // '_' is taken whole as one part.
                        while (currentPath.length() > 0) {
                            String part = "";
                            if (currentPath.indexOf(95) > 0) {
                                part =
                                        currentPath.substring(
                                                0, currentPath.indexOf(95));
                            } else {
                                part = currentPath;
                            }
                            currentNode =
                                    findChildField(currentNode, part);
                            if (currentPath.indexOf(95) > 0) {
                                currentPath =
                                        currentPath.substring(
                                                part.length() + 1);
                            } else {
                                currentPath =
                                        currentPath.substring(
                                                part.length());
                            }
                        }
                        XmlAttributes p = new XmlAttributes();
                        p.setConfig("ResolveXPathOnSet=false");
                        p.setInput(getFieldValue(rec,
                                localColumns[j], 0));
                        Hashtable ht = new Hashtable();
                        // The three namespace prefixes are built from the connection's version
                        // string and passed to buildXmlFromPath with the node and value.
                        ht.put("platformMsgs",
                                String.format("urn:messages_%1$s.platform.webservices.netsuite.com",
                                getVersionString(connection)));
                        ht.put("platformCore",
                                String.format("urn:core_%1$s.platform.webservices.netsuite.com",
                                getVersionString(connection)));
                        ht.put("platformCommon",
                                String.format("urn:common_%1$s.platform.webservices.netsuite.com",
                                getVersionString(connection)));
                        p.setXPath("/[1]");

                        String newXml =
                                buildXmlFromPath(currentNode, "            ",
                                p, false,
                                ht, false);
                        int id = StringUtil.toInt(krecs);
                        // listid is 1-based: a listid of "3" writes slot 2.
                        ft.setAt(localColumns[j], newXml, id - 1);
                    } else {
                        if (searchedColumns.contains(localColumns[j].toLowerCase()) &&
                                !StringUtil.isNullOrEmpty(krecs)) {
                            int id = StringUtil.toInt(krecs);
                            ft.setAt(localColumns[j],
                                    getFieldValue(rec,
                                    localColumns[j],
                                    0),
                                    id - 1);
                        } else {
                            if (searchedColumns.contains(localColumns[j].toLowerCase()) &&
                                    !StringUtil.isNullOrEmpty(kvalues)) {
                                if (pkIndex > -1) {
                                    ft.setAt(localColumns[j],
                                            this.getFieldValue(rec,
                                            localColumns[j],
                                            0),
                                            pkIndex);
                                } else {
                                    // Every entry whose valueid matches gets the value, and
                                    // pkIndex keeps the last matching position.
                                    for (int k = 0; k < ft.count("valueid"); k++) {
                                        if (kvalues.equals(ft.getAt("valueid", k))) {
                                            pkIndex = k;
                                            ft.setAt(localColumns[j],
                                                    this.getFieldValue(rec,
                                                    localColumns[j],
                                                    0),
                                                    pkIndex);
                                        }
                                    }
                                }
                            } else {
                                // Columns with neither a list position nor a value position are
                                // set on the record as a whole.
                                ft.set(localColumns[j],
                                        this.getFieldValue(rec,
                                        localColumns[j], 0));
                            }
                        }
                    }
                }
            }
        }
    }

    private void sendResults() throws OperationException {
        // A first committed row carries only @affectedrows, the number of collected rows.
        request.setOutput("@affectedrows", "" + rows.size());
        request.commitRow();
        for (int i = 0; i < rows.size(); i++) {
            SearchResult aRecord = rows.elementAt(i);
            request.getRow().setColumnar(true);
            if (0 == i) {
                // The column index is taken from the first record only, so every later row is read
                // against it.
                request.getRow().setColumnIndex(aRecord.getColumnIndex());
            }
            request.getRow().setValues(aRecord.getValues());
            // A record with a non-empty baseref_internalid also sets the internalid output before
            // its row is committed.
            if (!StringUtil.isNullOrEmpty(aRecord.get(
                    "baseref_internalid"))) {
                request.setOutput("internalid",
                        aRecord.get("baseref_internalid"));
            }
            request.commitRow();
        }
    }

    @Override
    public void onRow(SearchResult sr) throws OperationException {
        // Each record handed back by the update operation is kept for sendResults.
        rows.add(sr);
    }

}
