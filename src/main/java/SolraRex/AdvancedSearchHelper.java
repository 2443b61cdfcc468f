/*
 * Turns a DELETE statement into remote delete calls or list updates, then reports the resulting
 * rows. run reads the target table's metadata and builds its input records, either one from the
 * WHERE condition or many from a temporary source table. It then either formats baseRef XML
 * elements and sends them in batches of 200, or, for list tables, fetches the parent records,
 * clears the listed entries and sends the parents back. Each executed operation hands its result
 * rows to onRow, which adds them to the shared rows collection. run clears that collection before
 * executing anything, and flushRecords writes it out at the end.
 */
package SolraRex;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Handles DELETE requests only; every other operation type is rejected with an unsupported-request
 * error. Rows produced by the executed operations are collected through onRow and written out
 * in flushRecords.
 */
public class AdvancedSearchHelper extends BaseCustomizer implements ColumnListener, ConnectorOperation {

    /**
     * Request passed to run. flushRecords writes the affected-row count and the collected rows
     * into it, so run must set it before flushRecords is called.
     */
    private ConnectorRequest output;

    @Override
    public String getName() {
        return "";
    }

    @Override
    public void run(ConnectorRequest output) throws OperationException {
        // Stored before anything else so that flushRecords, called at the end of this method,
        // writes to this same request.
        this.output = output;
        prepare(output);

        if (query.getOperationType() == OperationType.DELETE) {
            // A source clause means the rows to delete come from a temporary table rather than
            // from the WHERE condition. Only in that case can the asynchronous operation variants
            // be chosen.
            boolean isList = query.getQuery().getSource() != null;
            ColumnListener baseOperation = new DeleteListOperation();
            boolean useAsync = false;
            // UseAsyncServices is read only for source-driven deletes. When the property is empty,
            // or when StringUtil.toBoolean cannot read it, false is passed as the fallback.
            if (isList && !StringUtil.isNullOrEmpty(connection.getProperty("UseAsyncServices"))) {
                useAsync = StringUtil.toBoolean(connection.getProperty("UseAsyncServices"), false);
            }
            if (useAsync && isList) {
                baseOperation = new DeleteListAsyncOperation();
            }

            // The Address table is rejected by name before its metadata is looked up.
            if (StringUtil.equalsIgnoreCase("Address", query.getQuery().getTable().getName()))
            {
                throw ErrorFactory.createMessageException(
                        393220,
                        "Address is not available for insert/update/delete operations. " +
                                "Use the appropriate child tables such as Customer_addressbookList to insert/update/delete addressses.",
                        ErrorCategory.SQL, query.getText());
            }

            RecordMetadata tableMetadata = SearchParamsFactory.getRecordMetadata((Configuration) output.getAttribute("connection"), null, null,
                    query.getQuery().getTable().getName(), true, true);
            String tableName = tableMetadata.getName();
            // Hidden tables are rejected before any records are built or sent.
            if (tableMetadata.isHidden())
                throw ErrorFactory.createMessageException(
                        327683,
                        "The table {0} is currently marked as hidden. " +
                                "To display child tables, set the IncludeChildTables connection property " +
                                "to True.",
                        ErrorCategory.DATA_SOURCE);

            String attribValue;
            String parentRefId;
            String listName = "";
            SearchResult[] record;
            Hashtable entries = new Hashtable();
            String customType = "";
            boolean customList = false;
            // Custom tables are recognised from their metadata flag. customType holds their
            // internal id and is later written as the typeId of each baseRef.
            if (StringUtil.toBoolean(tableMetadata.getAttribute("other:iscustomtable"), false)) {
                customList = true;
                customType = StringUtil.valueOrDefault(tableMetadata.getAttribute("other:internalid"), "");
            }

            params.add("query:table", tableName);

            // rows is filled by onRow while execute runs. Clearing it here keeps rows left over
            // from an earlier run out of the affected-row count.
            rows.clear();
            SearchResult template = context.newRecord();
            StringUtil.mergeParams(context.getBaseParams(), template, false);
            String childTable = "";
            // Without a source, exactly one record is built from the externalid, internalid,
            // listid and valueid values found in the condition. Values that are empty are left
            // unset, and the cast expects the condition to be a LiteralNode.
            if (query.getQuery().getSource() == null) {
                record = new SearchResult[1];
                record[0] = output.newRecord();
                String externalId = SearchParamsFactory.getConditionValue((LiteralNode) query.getQuery().getCondition(),
                        "externalid");
                String internalId = SearchParamsFactory.getConditionValue((LiteralNode) query.getQuery().getCondition(),
                        "internalid");
                String listId = SearchParamsFactory.getConditionValue((LiteralNode) query.getQuery().getCondition(), "listid");
                String valueId = SearchParamsFactory.getConditionValue((LiteralNode) query.getQuery().getCondition(), "valueid");

                if (!StringUtil.isNullOrEmpty(externalId))
                    record[0].set("externalid", externalId);
                if (!StringUtil.isNullOrEmpty(internalId))
                    record[0].set("internalid", internalId);
                if (!StringUtil.isNullOrEmpty(listId))
                    record[0].set("listid", listId);
                if (!StringUtil.isNullOrEmpty(valueId))
                    record[0].set("valueid", valueId);

            } else {
                childTable = query.getQuery().getSource().getTable().getName();
                // readTempTableRows also fills entries, which is later passed to
                // buildAndSendRecords.
                record = readTempTableRows(query.getQuery().getSource().getTable(),
                        entries, query.getQuery().getSource().getColumnEntries(), query.getQuery().getSource().getColumnEntries());
            }
            String targetNamespace = StringUtil.valueOrDefault(tableMetadata.getAttribute("other:namespaceuri"), "");
            // A list name in the metadata, or a custom table whose search name is GetList,
            // replaces the delete with a list update. The matching entries are then cleared from
            // their parent record and the parent is sent back.
            if (!StringUtil.isNullOrEmpty(tableMetadata.getAttribute("other:listname"))) {
                // then we have a list
                listName = StringUtil.valueOrDefault(tableMetadata.getAttribute("other:listname"), "");
                if (useAsync)
                    baseOperation = new UpdateListAsyncOperation();
                else
                    baseOperation = new UpdateListOperation();
            } else if (customList && StringUtil.valueOrDefault(tableMetadata.getAttribute("other:searchname"), "").equals("GetList")) {
                listName = "customValueList";
                if (useAsync)
                    baseOperation = new UpdateListAsyncOperation();
                else
                    baseOperation = new UpdateListOperation();
            }

            // Plain delete path: one baseRef element is built per input record, keyed by its
            // internalid.
            if (baseOperation instanceof DeleteListOperation) {
                Vector deleteRecords = new Vector();
                if (customList) {
                    for (int s = 0; s < record.length; s++) {
                        String internalId = record[s].get("internalid");
                        deleteRecords.add(String.format("    <platformMsgs:baseRef internalId=\"%1$s\" typeId=\"%2$s\" xsi:type=\"platformCore:CustomRecordRef\"/>",
                                internalId, customType));
                    }
                } else {
                    String name = tableMetadata.getName();
                    // Only the first letter is lower-cased to form the RecordRef type, so Customer
                    // becomes customer. An empty table name would make substring throw here.
                    name = name.substring(0, 1).toLowerCase() + name.substring(1);

                    for (int s = 0; s < record.length; s++) {
                        String internalId = record[s].get("internalid");
                        deleteRecords.add(String.format("    <platformMsgs:baseRef internalId=\"%1$s\" type=\"%2$s\" xsi:type=\"platformCore:RecordRef\"/>",
                                internalId, name));
                    }
                }
                // Sends a batch each time 200 elements have been added. For example, with 450
                // elements, execute runs at j = 199 and j = 399, and the final 50 are sent after
                // the loop. That makes three calls in all.
                for (int j = 0; j < deleteRecords.size(); j++) {
                    params.add("record", (String) deleteRecords.elementAt(j));
                    // 200 at once
                    if (j % 200 == 199) {
                        execute(baseOperation, context, params, this);
                        params.remove("record");
                    }
                }
                // send the remainder that was not sent by the loop
                if (deleteRecords.size() > 0 && deleteRecords.size() % 200 != 0)
                {
                    // Runs for the partial last batch only. An exact multiple of 200 was already
                    // sent in full inside the loop.
                    execute(baseOperation, context, params, this);
                }
            } else if (baseOperation instanceof UpdateListOperation) {

                // Every column of the table is collected here and passed to runSearch and
                // buildAndSendRecords as the field list.
                Vector recordsToSend = new Vector();
                Column[] columnMetadata = SearchParamsFactory.getColumns(output, tableName);
                for (Column allColumn : columnMetadata)
                    recordsToSend.add(allColumn);
                SchemaNode baseTableModel;
                String realChildTableName = tableName;
                // For list tables, a name such as Customer_addressbookList is cut at its first
                // underscore to Customer, so that the parent's table model is loaded instead.
                if (!StringUtil.isNullOrEmpty(listName)) {
                    params.add("listnames", listName);
                    if (tableName.indexOf('_') > -1)
                        realChildTableName = tableName.substring(0, tableName.indexOf('_'));
                }
                Vector sqlSortedKeyList = new Vector();
                attribValue = null;
                if (customList)
                    baseTableModel = getTableModel("customList");
                else
                    baseTableModel = getTableModel(realChildTableName);

                new Hashtable();
                Vector matchedKeys = new Vector();
                Vector keysCustom = new Vector();
                Hashtable keyValues = new Hashtable();
                // Groups the input records. For custom lists, every valueid goes under the single
                // key customList. Otherwise, listids are grouped by internalid, and keysCustom
                // keeps each internalid once, in first-seen order. A repeated internalid adds its
                // listid to the existing group.
                for (int s = 0; s < record.length; s++) {
                    if (customList) {
                        parentRefId = null;
                        Vector customValues;
                        if (s == 0) {
                            customValues = new Vector();
                            keyValues.put("customList", customValues);
                        } else
                            customValues = (Vector) keyValues.get("customList");

                        customValues.add(record[s].get("valueid"));

                    } else {
                        if (!keyValues.containsKey(record[s].get("internalid"))) {
                            Vector listIds = new Vector();
                            keysCustom.add(record[s].get("internalid"));
                            listIds.add(record[s].get("listid"));
                            keyValues.put(record[s].get("internalid"), listIds);
                        } else
                            ((Vector) keyValues.get(record[s].get("internalid"))).add(record[s].get("listid"));
                    }
                }

                // matchedKeys is passed in empty and then handed to removeMatchingValues, where it
                // selects which field names have their entries cleared.
                Hashtable hashtable = runSearch(recordsToSend, baseTableModel, tableMetadata, keysCustom, matchedKeys, listName, customList);

                removeMatchingValues(hashtable, keyValues, matchedKeys, customList);
                // sortResults is called only when something was fetched. Otherwise
                // buildAndSendRecords receives an empty key list.
                if (hashtable.size() > 0)
                    sqlSortedKeyList = sortResults(hashtable);
                // customValueList is only a marker used inside this method, so it is sent as an
                // empty list name.
                String sentListName = !listName.equals("customValueList") ? listName : "";
                buildAndSendRecords(recordsToSend, baseTableModel, sqlSortedKeyList, targetNamespace, customList ? StringUtil.valueOrDefault(tableMetadata.getAttribute("other:internalid"), "") : "",
                        sentListName, baseOperation, tableMetadata.getName(), this, StringUtil.isNullOrEmpty(listName), childTable,
                        entries, useAsync, query.getQuery().getSource() != null, record.length);
            }
            // Runs after either path, so the affected-row row is written even when no operation
            // was executed.
            flushRecords();

            return;
        } else {
            // Any operation type other than DELETE ends here without executing anything.
            throw ErrorFactory.createMessageException(
                    393220,
                    "Unsupported request: {0}.",
                    ErrorCategory.SQL,
                    query.getText());
        }

    }

    /**
     * For every parent id in keyValues, clears the matching entries in the fetched parent record.
     * A parent id with no entry in hashRecords is skipped.
     */
    private void removeMatchingValues(Hashtable<String, SearchResult> hashRecords, Hashtable<String, Vector<String>> keyValues,
            Vector<String> keys, boolean customList) throws OperationException
    {
        Enumeration en = keyValues.keys();
        while (en.hasMoreElements())
        {
            String elemId = (String) en.nextElement();
            Vector newIds = keyValues.get(elemId);

            SearchResult rec = hashRecords.get(elemId);
            if (rec == null)
                continue;
            // The fetched record gets the id it was looked up under, so the update that is sent
            // back refers to that parent.
            rec.set("internalid", elemId);
            for (int j = 0; j < newIds.size(); j++)
            {
                String listId = (String) newIds.elementAt(j);
                if (customList)
                {
                    // For each listed value, only the first matching valueid is cleared. In
                    // columnar records the entry is removed from each column's vector, which
                    // shifts later entries down. Otherwise the slots are set to null and indexes
                    // stay the same.
                    for (int a = 0; a < rec.count("valueid"); a++)
                    {
                        if (listId.equals(rec.getAt("valueid", a)))
                        {
                            if (rec.isColumnar())
                            {
                                removeValueAt(rec, "valueid", a);
                                removeValueAt(rec, "value", a);
                                removeValueAt(rec, "isinactive", a);
                                removeValueAt(rec, "abbreviation", a);
                            }
                            else
                            {
                                rec.setAt("valueid", null, a);
                                if (rec.count("value") > a)
                                    rec.setAt("value", null, a);
                                if (rec.count("isInactive") > a)
                                    rec.setAt("isInactive", null, a);
                                if (rec.count("abbreviation") > a)
                                    rec.setAt("abbreviation", null, a);
                            }
                            break;
                        }

                    }

                }
                else
                {
                    String[] fields = rec.getNames();
                    // listid is read as a number and turned into a slot index. For example, listid
                    // 3 at j = 0 clears index 2, and a second listed id (j = 1) has one more
                    // subtracted.
                    int num = StringUtil.toInt(listId);
                    for (int i = 0; i < fields.length; i++)
                    {
                        // Only fields whose lower-cased names appear in keys are cleared.
                        if (keys.contains(fields[i].toLowerCase()))
                            rec.setAt(fields[i], null, num - j - 1);
                    }
                }
            }
        }
    }

    // remove value at method for records. this is used for customValueList. a records object is in relation to an array
    // of objects. So we cannot just remove the value at a space in the records.values array we have to actually remove
    // the object from there.
    private void removeValueAt(SearchResult record, String key, int index) throws OperationException
    {
        // The column index maps a name to its slot in getValues(). A key missing from the index
        // makes the Integer unboxing throw.
        HashMap indexMap = record.getColumnIndex();
        Object value = record.getValues().elementAt(((Integer) indexMap.get(key)).intValue());
        if (value instanceof Vector)
            ((Vector) value).remove(index);
        else
            record.set("valueid", (String) null);

    }

    /**
     * Writes the affected-row count as its own row first, then one columnar row per collected
     * record. The column index is taken from the first record only, so all records are expected to
     * share its layout.
     */
    private void flushRecords() throws OperationException
    {
        output.setOutput("@affectedrows", "" + rows.size());
        output.commitRow();

        for (int i = 0; i < rows.size(); i++) {
            SearchResult record = rows.elementAt(i);
            output.getRow().setColumnar(true);

            if (i == 0)
                output.getRow().setColumnIndex(record.getColumnIndex());

            output.getRow().setValues(record.getValues());
            // When a record carries baseref_internalid, it is copied to the internalid output of
            // that row.
            if (!StringUtil.isNullOrEmpty(record.get("baseref_internalid")))
                output.setOutput("internalid", record.get("baseref_internalid"));
            output.commitRow();
        }
    }

    /**
     * Passed to execute as the listener. Each row an operation produces is kept until flushRecords
     * writes it out.
     */
    @Override
    public void onRow(SearchResult record) throws OperationException {
        rows.add(record);
    }
}
