/*
 * Builds an .rsd schema script that describes the columns of a saved search. run picks a search
 * record type and namespace from SearchType and runs one search; its rows arrive through onRow
 * into the inherited rows list. Sample values from those rows are fed into TypeDetector instances
 * to infer each column's type. Standard and custom-field columns are kept in two tables, sorted by
 * name, and written as attr elements, followed by a GET script that calls the saved-search
 * operation. The text goes to a file under Location, to a supplied stream, or back as Base64
 * FileData.
 */
package SolraRex;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class SavedSearchSchemaWriter extends BaseCustomizer implements ConnectorOperation, ColumnListener {
    @Override
    public String getName() {
        return "";
    }

    @Override
    public void run(ConnectorRequest request) throws OperationException {
        this.prepare(request);
        this.context = request;
        // When true, columns detected as double are declared with java.sql.Types DECIMAL (3).
        boolean reportDoublesAsDecimal = this.connection.getBooleanProperty("ReportDoublesAsDecimal", true);
        this.connection.checkLicense(2048, "CreateSavedSearchSchema");
        String location = this.connection.getProperty("Location");
        OutputStream stream = (OutputStream)request.getAttribute("stream:FileStream");
        // Disk permission is only checked when the schema will be written to a file.
        if (!StringUtil.isNullOrEmpty(location)) {
            this.connection.checkPermission("diskio", "CreateSavedSearchSchema");
        }

        String version = this.getVersionString(this.connection);
        // The first four characters of the version give the year, for example 2019 from a version
        // starting 2019; shorter versions leave 2013.
        int versionYear = 2013;
        if (version.length() >= 4) {
            versionYear = StringUtil.toInt(version.substring(0, 4));
        }

        // At most resultstosample rows are sampled (50 by default), in pages of 1000.
        this.params.set("pagesize", "1000");
        this.params.set("limit", StringUtil.valueOrDefault(request.getInput("resultstosample"), "50"));
        String savedSearchAttr = "";
        String searchType = request.getInput("SearchType");
        String searchName = "";
        String namespaceUri = "";
        int rowIndex;
        RecordMetadata recordMetadata;
        // Four search types use fixed search names with the version built into the namespace. Any
        // other type looks its namespace and search name up in the record metadata, falling back
        // to empty strings.
        if (searchType.equals("GroupMember")) {
            namespaceUri = "urn:common_" + version + ".platform.webservices.netsuite.com";
            searchName = "GroupMemberSearchBasic";
        } else if (searchType.equals("Item")) {
            namespaceUri = "urn:accounting_" + version + ".lists.webservices.netsuite.com";
            searchName = "ItemSearchAdvanced";
        } else if (searchType.equals("Transaction")) {
            namespaceUri = "urn:sales_" + version + ".transactions.webservices.netsuite.com";
            searchName = "TransactionSearchAdvanced";
        } else if (searchType.equals("CustomRecord")) {
            namespaceUri = "urn:customization_" + version + ".setup.webservices.netsuite.com";
            searchName = "CustomRecordSearchAdvanced";
        } else {
            recordMetadata = SearchParamsFactory.getRecordMetadata(this.connection, null, null, searchType, true, true);
            namespaceUri = StringUtil.valueOrDefault(recordMetadata.getAttribute("other:namespaceuri"), "");
            searchName = StringUtil.valueOrDefault(recordMetadata.getAttribute("other:searchname"), "");
        }

        this.params.set("searchid", request.getInput("SavedSearchId"));
        this.params.set("pageindex", "0");
        this.rows.clear();
        // A saved search id, when given, becomes a savedSearchId attribute on the search record.
        if (!StringUtil.isNullOrEmpty(request.getInput("savedsearchid"))) {
            savedSearchAttr = " platformSearch:savedSearchId=\"" + StringUtil.escapeXml(StringUtil.escapeXml(request.getInput("savedsearchid"))) + "\"";
        }

        // The placeholders are, in order, the version, the record namespace, the xsi search type
        // and the optional id attribute.
        String query = String.format("<search xmlns=\"urn:messages_%1$s.platform.webservices.netsuite.com\">\r\n  <searchRecord xmlns:platformSearch=\"%2$s\" xsi:type=\"platformSearch:%3$s\"%4$s>\r\n  </searchRecord>\r\n</search>", version, namespaceUri, searchName, savedSearchAttr);
        this.params.set("query", query);
        this.params.set("isjoin", "true");
        // execute hands each result row to onRow; rows was cleared above, so only this search's
        // rows are sampled.
        this.execute(new SearchRequest(), request, this.params, this);
        // columnNames records names seen in both tables, so each name gets one detector across all
        // rows.
        Hashtable columns = new Hashtable();
        Vector columnNames = new Vector();
        Hashtable customColumns = new Hashtable();

        for(rowIndex = 0; rowIndex < this.rows.size(); ++rowIndex) {
            Vector standardKeys = new Vector();
            SearchResult row = this.rows.elementAt(rowIndex);
            String[] keys = row.findNames("*");
            // Custom field ids are read from internalid keys up to version year 2013 and from
            // scriptid keys after it.
            String customFieldIdSuffix = "customfieldlist_customfield_internalid";
            if (versionYear > 2013) {
                customFieldIdSuffix = "customfieldlist_customfield_scriptid";
            }

            Vector customFieldKeys = new Vector();

            for(int keyIndex = 0; keyIndex < keys.length; ++keyIndex) {
                // Keys without customfieldlist become standard columns unless they are pageindex,
                // searchid, repeats or end in platformcommon. All other keys are kept only if they
                // end with the custom id suffix.
                if (!keys[keyIndex].contains("customfieldlist") && !StringUtil.equalsIgnoreCase(keys[keyIndex], "pageindex") && !StringUtil.equalsIgnoreCase(keys[keyIndex], "searchid") && !standardKeys.contains(keys[keyIndex]) && !keys[keyIndex].endsWith("platformcommon")) {
                    standardKeys.add(keys[keyIndex]);
                } else if (keys[keyIndex].endsWith(customFieldIdSuffix)) {
                    customFieldKeys.add(keys[keyIndex]);
                }
            }

            for(int columnIndex = 0; columnIndex < standardKeys.size(); ++columnIndex) {
                SearchColumn column = new SearchColumn();
                column.name = (String)standardKeys.elementAt(columnIndex);
                // Keys that hold more than one value in the row are not made into columns.
                if (row.count(column.name) <= 1) {
                    String sampleValue = row.get(column.name);
                    // Every _searchvalue is removed, so a key amount_searchvalue becomes the
                    // column amount.
                    column.name = column.name.replaceAll("_searchvalue", "");
                    // A column seen before reuses its stored detector, so samples add up across
                    // rows.
                    if (!columnNames.contains(column.name)) {
                        columnNames.add(column.name);
                        column.description = "The SavedSearch column " + column.name + ".";
                        TypeDetectionOptions options = new TypeDetectionOptions();
                        options.reset();
                        options.detectBooleans = true;
                        options.detectIntegers = true;
                        options.detectDecimals = true;
                        options.detectDates = true;
                        options.detectTimestamps = true;
                        options.dateFormats = new String[]{"yyyy-MM-dd'T'HH:mm:ss.fffzzz"};
                        column.fieldType = new TypeDetector(column.name, options);
                    } else {
                        column = (SearchColumn)columns.get(column.name);
                    }

                    // Once a detector has settled on string, more samples are not added.
                    if (!column.fieldType.getType().equals("string")) {
                        column.fieldType.addSample(sampleValue);
                    }

                    columns.put(column.name, column);
                }
            }

            for(int fieldKeyIndex = 0; fieldKeyIndex < customFieldKeys.size(); ++fieldKeyIndex) {
                String fieldKey = (String)customFieldKeys.elementAt(fieldKeyIndex);
                // Example: the key basic_customfieldlist_customfield_scriptid gives prefix basic_
                // and fieldPrefix basic_customfieldlist_customfield_.
                String prefix = fieldKey.substring(0, fieldKey.indexOf("customfieldlist"));
                String fieldPrefix = prefix + "customfieldlist_customfield_";

                // Each value of the id key is a custom field name, read together with the sibling
                // entries at the same index.
                for(int valueIndex = 0; valueIndex < row.count(fieldKey); ++valueIndex) {
                    String fieldName = row.getAt(fieldKey, valueIndex);
                    String label = "";
                    SearchColumn customColumn = new SearchColumn();
                    if (!columnNames.contains(prefix + fieldName)) {
                        columnNames.add(prefix + fieldName);
                        customColumn.isCustom = true;
                        customColumn.name = prefix + fieldName;
                        TypeDetectionOptions options = new TypeDetectionOptions();
                        options.reset();
                        options.detectBooleans = true;
                        options.detectIntegers = true;
                        options.detectDecimals = true;
                        options.detectDates = true;
                        options.detectTimestamps = true;
                        options.dateFormats = new String[]{"yyyy-MM-dd'T'HH:mm:ss.fffzzz"};
                        customColumn.fieldType = new TypeDetector(customColumn.name, options);
                    } else {
                        // A repeated field name is looked up first under its plain name, then
                        // under its _internalId name.
                        customColumn = (SearchColumn)customColumns.get(prefix + fieldName);
                        if (customColumn == null) {
                            customColumn = (SearchColumn)customColumns.get(prefix + fieldName + "_internalId");
                        }
                    }

                    // Maps the searchvalue_type entry at this index to a detector type, or to
                    // unknown when it is empty.
                    String fieldType = this.buildInternalIdAttr(row.getAt(fieldPrefix + "searchvalue_type", valueIndex));
                    // A value with an internal id is stored as a name_internalId column. When it
                    // also has a custom label, an extra column is added, such as
                    // basic_x_customlabel for basic_x_internalId, sharing the same detector.
                    if (row.count(fieldPrefix + "searchvalue_internalid") > valueIndex && !StringUtil.isNullOrEmpty(row.getAt(fieldPrefix + "searchvalue_internalid", valueIndex))) {
                        if (!customColumn.name.endsWith("_internalId")) {
                            customColumn = new SearchColumn();
                            customColumn.isCustom = true;
                            customColumn.name = prefix + fieldName + "_internalId";
                            TypeDetectionOptions options = new TypeDetectionOptions();
                            options.reset();
                            options.detectBooleans = true;
                            options.detectIntegers = true;
                            options.detectDecimals = true;
                            options.detectDates = true;
                            options.detectTimestamps = true;
                            options.dateFormats = new String[]{"yyyy-MM-dd'T'HH:mm:ss.fffzzz"};
                            customColumn.fieldType = new TypeDetector(customColumn.name, options);
                        }

                        if (row.count(fieldPrefix + "customlabel") > valueIndex && !StringUtil.isNullOrEmpty(row.getAt(fieldPrefix + "customlabel", valueIndex))) {
                            SearchColumn labelColumn = this.withLabelSuffix(customColumn, "customlabel");
                            customColumns.put(labelColumn.name, labelColumn);
                        }
                    } else if (row.count(fieldPrefix + "searchvalue") > valueIndex && !StringUtil.isNullOrEmpty(row.getAt(fieldPrefix + "searchvalue", valueIndex))) {
                        String searchValue = row.getAt(fieldPrefix + "searchvalue", valueIndex);
                        // A known reference type sets the type directly; otherwise the value is
                        // sampled unless the type is already string.
                        if (!fieldType.equals("unknown")) {
                            customColumn.fieldType.setType(fieldType);
                        } else if (!customColumn.fieldType.getType().equals("string")) {
                            customColumn.fieldType.addSample(searchValue);
                        }
                    }

                    customColumns.put(customColumn.name, customColumn);
                    customColumn.description = "The CustomField column " + customColumn.name + ".";
                }
            }
        }

        Vector sortedColumns = this.sortByName(columns);
        Vector sortedCustomColumns = this.sortByName(customColumns);
        // Backslashes and square brackets in the name and description are escaped with a
        // backslash.
        String savedSearchName = buildExternalIdAttr(this.context.getInput("SavedSearch"));
        String description = buildExternalIdAttr(this.context.getInput("SavedSearchDescription"));
        if (description == null || description.equals("")) {
            description = "The SavedSearch " + savedSearchName + ".";
        }

        if (!StringUtil.isNullOrEmpty(location) && !location.endsWith(File.separator)) {
            location = location + File.separator;
        }

        // The file title is the identifier form of the name with one leading underscore removed,
        // for example _Sales becomes Sales.
        String title = StringUtil.toIdentifier(savedSearchName);
        if (title.indexOf('_') == 0) {
            title = title.substring(1);
        }

        String fileName = title + ".rsd";
        if (!StringUtil.isNullOrEmpty(location)) {
            // A given location becomes location, then a fixed subfolder, then title.rsd.
            location = location + "SuiteTalk" + File.separator + fileName;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("<api:script xmlns:api=\"http://apiscript.com/ns?v1\">\r\n\r\n");
        builder.append("  <api:info title=\"").append(title).append("\" description=\"").append(StringUtil.escapeXml(description)).append("\" other:version=\"").append("20").append("\">\r\n\r\n");

        int attrIndex;
        for(attrIndex = 0; attrIndex < sortedColumns.size(); ++attrIndex) {
            boolean isInternalId = false;
            SearchColumn column = (SearchColumn)sortedColumns.elementAt(attrIndex);
            // Unknown types become string. Columns named internalid, or ending in _internalid in
            // any case, are forced to string with a first size of 32.
            if (column.fieldType.getType().equals("unknown")) {
                column.fieldType.setType("string");
            } else if (!StringUtil.equalsIgnoreCase(column.name, "internalid") && !column.name.toLowerCase().endsWith("_internalid")) {
                isInternalId = false;
            } else {
                isInternalId = true;
                column.fieldType.setType("string");
            }

            int sqlType;
            if (reportDoublesAsDecimal && column.fieldType.getType().equals("double")) {
                sqlType = 3;
            } else {
                sqlType = DateFormats.toSqlType(column.fieldType.getType());
            }

            // The three sizes are passed unchanged to buildAttrs, after the internal id override
            // below.
            int[] sizes = DateFormats.getColumnSizes(this.connection, sqlType, null, null, null, false);
            // internal ids are reported with a fixed length
            if (isInternalId) {
                sizes[0] = 32;
            }

            builder.append("    <attr name=\"").append(StringUtil.cleanName(column.name, false, true)).append("\" xs:type=\"").append(DateFormats.toXsType(sqlType)).append("\" ").append(SearchParamsFactory.buildAttrs(sqlType, sizes[0], sizes[1], sizes[2])).append(" description=\"").append(StringUtil.escapeXml(column.description)).append("\" other:iscustom=\"").append(column.isCustom).append("\" other:savedsearchcolumnname=\"").append(StringUtil.escapeXml(column.name)).append("\" readonly=\"true\"/>\r\n");
        }

        for(attrIndex = 0; attrIndex < sortedCustomColumns.size(); ++attrIndex) {
            // sqlType stays -1 for these columns, and that value is what is passed to
            // getColumnSizes, toXsType and buildAttrs.
            int sqlType = -1;
            boolean isInternalId = false;
            SearchColumn column = (SearchColumn)sortedCustomColumns.elementAt(attrIndex);
            if (column.fieldType.getType().equals("unknown")) {
                column.fieldType.setType("string");
            } else if (!StringUtil.equalsIgnoreCase(column.name, "internalid") && !column.name.toLowerCase().endsWith("_internalid")) {
                isInternalId = false;
            } else {
                isInternalId = true;
                column.fieldType.setType("string");
            }

            int[] sizes = DateFormats.getColumnSizes(this.connection, sqlType, null, null, null, false);
            if (isInternalId) {
                sizes[0] = 32;
            }

            builder.append("    <attr name=\"").append(StringUtil.cleanName(column.name, false, true)).append("\" xs:type=\"").append(DateFormats.toXsType(sqlType)).append("\" ").append(SearchParamsFactory.buildAttrs(sqlType, sizes[0], sizes[1], sizes[2])).append(" description=\"").append(StringUtil.escapeXml(column.description)).append("\" other:iscustom=\"").append(column.isCustom).append("\" other:savedsearchcolumnname=\"").append(StringUtil.escapeXml(column.name)).append("\" readonly=\"true\"/>\r\n");
        }

        // The script part sets savedsearchid, searchtype and isjoin, then calls the
        // execute-saved-search operation and pushes each result.
        builder.append("  </api:info>\r\n\r\n\r\n\r\n");
        builder.append("<api:script method=\"GET\">\r\n");
        builder.append("  <api:set attr=\"savedsearchid\" value=\"" + StringUtil.escapeXml(request.getInput("SavedSearchId")) + "\"/>\r\n");
        builder.append("  <api:set attr=\"searchtype\" value=\"" + StringUtil.escapeXml(searchType) + "\"/>\r\n");
        builder.append("  <api:set attr=\"isjoin\" value=\"true\"/>\r\n");
        builder.append("  <api:call op=\"netsuiteadoExecuteSavedSearch\">\r\n");
        builder.append("    <api:push/>\r\n");
        builder.append("  </api:call>\r\n");
        builder.append("\r\n</api:script>\r\n\r\n\r\n");
        builder.append("</api:script>");

        try {
            // without a location or a stream the schema is returned as FileData
            boolean returnData = false;
            if (!StringUtil.isNullOrEmpty(location)) {
                FileEncoder.writeFile(this.context, builder.toString(), location, 2, false);
            } else if (stream == null) {
                returnData = true;
            } else {
                stream.write(StringUtil.toBytes(builder.toString()));
            }

            this.context.setOutput("result", "success");
            request.setOutput("FileData", returnData ? StringUtil.encodeBase64(builder.toString()) : "");
            this.context.setOutput("schemafile", location);
            // Counts only the standard columns, not the custom ones.
            this.context.setOutput("columns", "" + columns.size());
            this.context.addMessage("Schema: " + savedSearchName + ".rsd", "The schema " + location + " was created.");
        } catch (OperationException | IOException ex) {
            throw ConnectorException.wrap(ex, (new ErrorBuilder.MessageBuilder()).setMessage("An error occurred when writing to the file: {0}").build());
        }

    }

    /**
     * Insertion sort by String.compareTo, so it is case-sensitive; for example keys b, a, c give
     * a, b, c. It relies on each entry's name equalling its key, which run keeps.
     */
    private Vector<SearchColumn> sortByName(Hashtable<String, SearchColumn> columns) {
        Vector sorted = new Vector();
        Enumeration names = columns.keys();

        while(names.hasMoreElements()) {
            boolean inserted = false;
            String name = (String)names.nextElement();

            for(int index = 0; index < sorted.size(); ++index) {
                if (name.compareTo(((SearchColumn)sorted.elementAt(index)).name) < 0) {
                    sorted.insertElementAt(columns.get(name), index);
                    inserted = true;
                    break;
                }
            }

            if (!inserted) {
                sorted.add(columns.get(name));
            }
        }

        return sorted;
    }

    @Override
    public void onRow(SearchResult record) throws OperationException {
        this.rows.add(record);
    }

    /**
     * Empty or null gives unknown; an unrecognised reference type gives string.
     */
    private String buildInternalIdAttr(String refType) {
        String typeName = "unknown";
        if (!StringUtil.isNullOrEmpty(refType)) {
            if (refType.equals("BooleanCustomFieldRef")) {
                typeName = "boolean";
            } else if (refType.equals("DateCustomFieldRef")) {
                typeName = "datetime";
            } else if (refType.equals("DoubleCustomFieldRef")) {
                typeName = "double";
            } else if (refType.equals("LongCustomFieldRef")) {
                typeName = "integer";
            } else {
                typeName = "string";
            }
        }

        return typeName;
    }

    /**
     * The name must contain an underscore, because the text after the last one is replaced by the
     * suffix; the result shares the source's TypeDetector.
     */
    private SearchColumn withLabelSuffix(SearchColumn source, String suffix) {
        SearchColumn result = new SearchColumn();
        String name = source.name;
        result.isCustom = source.isCustom;
        result.isRequired = source.isRequired;
        result.fieldType = source.fieldType;
        result.name = name.substring(0, name.lastIndexOf("_")) + "_" + suffix;
        result.description = "The CustomField column " + result.name + ".";
        return result;
    }

    /**
     * null passes through; for example a[1] becomes a\[1\].
     */
    private static String buildExternalIdAttr(String value) {
        if (value == null) {
            return value;
        } else {
            value = value.replace("\\", "\\\\");
            value = value.replace("[", "\\[");
            value = value.replace("]", "\\]");
            return value;
        }
    }

    class SearchColumn {
        public boolean isRequired = false;
        public boolean isCustom = false;
        public String name;
        public String description;
        public TypeDetector fieldType = null;
    }
}
