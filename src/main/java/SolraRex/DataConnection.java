package SolraRex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * The metadata side of a connection: built from the runtime connection, it keeps the tables and
 * views of the connection's schema in a TableMetaCache, filled on first use, and lists them; and
 * it keeps the columns of each table once they have been read.
 */
public class DataConnection {
    private static final String SUITEQL = "SuiteQL";
    private static final String SUITETALK = "SuiteTalk";
    private static final String[] TABLE_TYPES = {"TABLE"};
    private static final String[] VIEW_TYPES = {"VIEW"};

    private final Configuration configuration;
    private final TableMetaCache metaCache;
    /** The columns of each table read so far, by the table name in lower case. */
    private final Hashtable<String, Column[]> columnCache = new Hashtable<String, Column[]>();

    public DataConnection(Configuration configuration) {
        this.configuration = configuration;
        // One cache holds both types, TABLE and VIEW, so getTables can list tables and views
        // together.
        this.metaCache = new TableMetaCache(this, new MetadataOptions(new TableTypeSet(TABLE_TYPES, VIEW_TYPES)));
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    /**
     * The schema of the connection, "SuiteQL" or "SuiteTalk" (the default of the Schema property);
     * any other value is returned as given.
     */
    public String getSchemaName() {
        String schema = configuration.getSchemaName();
        // Null or empty gives the SuiteTalk default. Known names come back in the constants' own
        // case, so later equals checks match "suiteql" too.
        if (StringUtil.isNullOrEmpty(schema) || schema.equalsIgnoreCase(SUITETALK)) {
            return SUITETALK;
        }
        if (schema.equalsIgnoreCase(SUITEQL)) {
            return SUITEQL;
        }
        // For any other schema, fillTables and fillViews add nothing, so it lists no tables and no
        // views.
        return schema;
    }

    /**
     * Lists the tables and views as DatabaseMetaData.getTables does: the schema pattern and the
     * table name pattern are JDBC patterns ('%' any run, '_' any one character, '\' escapes
     * either; null matches all) compared without regard to case, and types names the table types
     * wanted (null for all). There are no catalogs, so only a null or empty catalog matches.
     * Tables come before views, each in the order of the catalog. A hidden table (a child table
     * while IncludeChildTables is off) is listed only when it is asked for by its exact name.
     */
    public List<RecordMetadata> getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) throws OperationException {
        List<RecordMetadata> tables = new ArrayList<RecordMetadata>();
        // There are no catalogs, so any non-empty catalog matches nothing.
        if (!StringUtil.isNullOrEmpty(catalog)) {
            return tables;
        }
        // The pattern is matched against the normalized schema name. For example, "suite%" matches
        // both schemas.
        if (schemaPattern != null && !toPattern(schemaPattern).matcher(getSchemaName()).matches()) {
            return tables;
        }

        String[] tableTypes = selectTypes(types);
        // When no wanted type is kept by the cache, the result is empty and the cache is not
        // touched.
        if (tableTypes.length == 0) {
            return tables;
        }
        // A name without wildcards is looked up by key; a pattern filters the whole listing.
        String key = null;
        Pattern namePattern = null;
        if (tableNamePattern != null) {
            // For example, "my\_rec" becomes the key "my_rec", while "my%" has no key and becomes
            // a pattern.
            key = unescape(tableNamePattern);
            if (key == null) {
                namePattern = toPattern(tableNamePattern);
            }
        }

        // Null entries mean the types are not filled yet. The cache is filled once and asked
        // again; still null gives an empty list.
        List<Object> entries = metaCache.getEntries(MetaDataType.Tables, key, tableTypes);
        if (entries == null) {
            fill(tableTypes);
            entries = metaCache.getEntries(MetaDataType.Tables, key, tableTypes);
        }
        if (entries == null) {
            return tables;
        }
        for (Object entry : entries) {
            RecordMetadata table = (RecordMetadata) entry;
            // Hidden tables appear only in a lookup by key, never in a pattern listing.
            if (key == null && table.isHidden()) {
                continue;
            }
            if (namePattern == null || namePattern.matcher(table.getName()).matches()) {
                tables.add(table);
            }
        }
        return tables;
    }

    /**
     * The requested types that the cache keeps, in the cache's order (tables, then views).
     */
    private static String[] selectTypes(String[] types) {
        List<String> selected = new ArrayList<String>();
        List<String> known = new ArrayList<String>();
        Collections.addAll(known, TABLE_TYPES);
        Collections.addAll(known, VIEW_TYPES);
        for (String type : known) {
            // types that is null, empty or starts with null means all. The order is always the
            // cache's, not the order asked for.
            if (types == null || types.length == 0 || types[0] == null || StringUtil.contains(types, type, true)) {
                selected.add(type);
            }
        }
        return selected.toArray(new String[0]);
    }

    /**
     * Fills the cache with the tables or views (tableTypes) of the connection's schema that it does
     * not hold in full yet.
     */
    private synchronized void fill(String[] tableTypes) throws OperationException {
        for (String type : tableTypes) {
            String[] only = {type};
            // Checked again under the lock, so concurrent callers fill a type only once.
            if (metaCache.getEntries(MetaDataType.Tables, null, only) != null) {
                continue;
            }
            if (StringUtil.contains(VIEW_TYPES, type, true)) {
                fillViews();
            } else {
                fillTables();
            }
            // A type is marked full only after its fill returns. If the fill throws, the next call
            // tries again.
            metaCache.setState(MetaDataType.Tables, FillState.Full, only);
        }
    }

    /**
     * Fills the cache with the record tables of Schema=SuiteTalk: the rows TableCatalogBuilder
     * outputs, run on this connection. Each row is one table: tablename is the name, TableType the
     * type, the others (other:searchname, other:namespaceuri, ishidden, ...) are attributes. SuiteQL
     * has no tables.
     */
    private void fillTables() throws OperationException {
        // For other schemas the type is still marked full, with no tables in it.
        if (!SUITETALK.equals(getSchemaName())) {
            return;
        }
        final List<RecordMetadata> found = new ArrayList<RecordMetadata>();
        ConnectorRequest request = new ConnectorRequest(null, row -> {
            String name = row.get("tablename");
            if (StringUtil.isNullOrEmpty(name)) {
                return;
            }
            // A row without TableType is taken as a TABLE.
            RecordMetadata table = new RecordMetadata(name, StringUtil.valueOrDefault(row.get("TableType"), TABLE_TYPES[0]));
            for (String key : row.getNames()) {
                if (!key.equalsIgnoreCase("tablename") && !key.equalsIgnoreCase("TableType")) {
                    table.setAttribute(key, row.get(key));
                }
            }
            found.add(table);
        });
        request.setAttribute("connection", configuration);
        new TableCatalogBuilder().run(request);
        // Entries go in only after the whole run, so a run that throws adds no tables.
        for (RecordMetadata table : found) {
            metaCache.putEntry(MetaDataType.Tables, table.getName(), table);
        }
    }

    /**
     * Fills the cache with the views of the connection's schema: InternalViewCatalog's SuiteQL
     * views for Schema=SuiteQL, its special views for Schema=SuiteTalk. Each row is the kind, then
     * key/value pairs: title is the name, the others (description, other:...) are attributes.
     */
    private void fillViews() {
        String schema = getSchemaName();
        List<String[]> rows;
        if (SUITEQL.equals(schema)) {
            rows = InternalViewCatalog.getInternalViews();
        } else if (SUITETALK.equals(schema)) {
            rows = InternalViewCatalog.getSuiteTalkViews();
        } else {
            rows = Collections.emptyList();
        }
        for (String[] row : rows) {
            String name = null;
            // row[0] is the kind and the pairs start at index 1. An odd trailing item is ignored,
            // and the last title wins.
            for (int i = 1; i + 1 < row.length; i += 2) {
                if (row[i].equals("title")) {
                    name = row[i + 1];
                }
            }
            // A row without a title gives no view.
            if (name == null) {
                continue;
            }
            RecordMetadata table = new RecordMetadata(name, row[0]);
            for (int i = 1; i + 1 < row.length; i += 2) {
                if (!row[i].equals("title")) {
                    table.setAttribute(row[i], row[i + 1]);
                }
            }
            metaCache.putEntry(MetaDataType.Tables, name, table);
        }
    }

    /**
     * The columns of a table of the connection's schema (schema null or empty for the connection's
     * own), in the order of ColumnMetadataLoader: the keys first. They are read once per table
     * with ColumnMetadataLoader, run on this connection; each row it outputs is one column:
     * columnname is the name, DataTypeName the type (see DateFormats.toSqlType), columnsize the
     * length of a string column, numericprecision and numericscale those of a number where given,
     * isnullable its nullability, and every value of the row (the other:... properties the search
     * reads, ishidden, IsKey, description, ...) a property.
     * Only the record tables and the special views (StatementDispatcher.getViewColumns) of
     * Schema=SuiteTalk have columns known to the connection. Of Schema=SuiteQL, the view
     * consolidatedexchangerate has the columns of its rows (getViewColumns), not the table's.
     */
    public Column[] getColumns(String schema, String tableName) throws OperationException {
        // A schema other than the connection's gives the same not-found error, naming
        // schema.table.
        if (!StringUtil.isNullOrEmpty(schema) && !schema.equalsIgnoreCase(getSchemaName())) {
            throw ErrorFactory.createMessageException(0, "A table could not be found that matches {0}.", ErrorCategory.METADATA, schema + "." + tableName);
        }
        RecordMetadata table = findTable(tableName);
        if (table == null) {
            throw ErrorFactory.createMessageException(0, "A table could not be found that matches {0}.", ErrorCategory.METADATA, tableName);
        }
        boolean suiteQl = SUITEQL.equals(getSchemaName());
        // && binds before ||. SuiteTalk views, and SuiteQL's consolidatedexchangerate, take their
        // columns from their rows.
        if (SUITETALK.equals(getSchemaName()) && StringUtil.contains(VIEW_TYPES, table.getTableType(), true)
                || suiteQl && table.getName().equalsIgnoreCase("consolidatedexchangerate")) {
            return StatementDispatcher.getViewColumns(table.getName());
        }
        // Past this point, only SuiteQL tables and SuiteTalk tables of type TABLE are read.
        if (!suiteQl && (!SUITETALK.equals(getSchemaName()) || !StringUtil.contains(TABLE_TYPES, table.getTableType(), true))) {
            throw new OperationException("Configuration", "The columns of the table '" + table.getName() + "' are not known to the connection.");
        }
        // The lower-case key lets names that differ only in case share one entry.
        String key = table.getName().toLowerCase();
        Column[] columns = columnCache.get(key);
        if (columns == null) {
            columns = suiteQl ? loadSuiteQlColumns(table.getName()) : loadColumns(table.getName());
            // Hashtable makes each get and put atomic, but two threads may both load the same
            // table; the later put then wins.
            columnCache.put(key, columns);
        }
        // The array is cloned, so callers cannot reorder or replace the cached entries. The Column
        // objects are still shared.
        return columns.clone();
    }

    /**
     * The table or view of the name, compared without regard to case (an exact match first), or
     * null.
     */
    private RecordMetadata findTable(String tableName) throws OperationException {
        if (StringUtil.isNullOrEmpty(tableName)) {
            return null;
        }
        StringBuilder pattern = new StringBuilder();
        for (int i = 0; i < tableName.length(); i++) {
            char c = tableName.charAt(i);
            // Wildcards are escaped, so the name becomes a key lookup that also finds hidden
            // tables. For example, "my_rec" becomes "my\_rec".
            if (c == '%' || c == '_' || c == '\\') {
                pattern.append('\\');
            }
            pattern.append(c);
        }
        RecordMetadata found = null;
        for (RecordMetadata table : getTables(null, null, pattern.toString(), null)) {
            // An exact-case match wins at once; otherwise the first case-insensitive match is
            // returned.
            if (table.getName().equals(tableName)) {
                return table;
            }
            if (found == null && table.getName().equalsIgnoreCase(tableName)) {
                found = table;
            }
        }
        return found;
    }

    private Column[] loadColumns(String tableName) throws OperationException {
        final Vector<SearchResult> rows = new Vector<SearchResult>();
        SearchResult inputs = new SearchResult();
        inputs.set("tableName", tableName);
        ConnectorRequest request = new ConnectorRequest(inputs, rows::add);
        request.setAttribute("connection", configuration);
        new ColumnMetadataLoader().run(request);
        // A column's position is its row's index, in the order the loader outputs the rows.
        Column[] columns = new Column[rows.size()];
        for (int i = 0; i < columns.length; i++) {
            SearchResult row = rows.elementAt(i);
            int sqlType = DateFormats.toSqlType(row.get("DataTypeName"));
            int[] sizes = DateFormats.getColumnSizes(configuration, sqlType, row.get("columnsize"), row.get("numericprecision"), row.get("numericscale"), false);
            columns[i] = new Column(i, tableName, row.get("columnname"), sqlType, sizes[0], sizes[1], sizes[2],
                    StringUtil.toBoolean(row.get("isnullable"), true));
            for (String name : row.getNames()) {
                columns[i].setProperty(name, row.get(name));
            }
        }
        return columns;
    }

    /**
     * The columns of a SuiteQL view, as NetSuiteSchemaLoader outputs them (a row scan of the view
     * and its custom fields): ColumnName is the name, SystemDataType the type (see
     * DateFormats.toSqlType), ColumnSize, NumericPrecision and NumericScale the sizes where given,
     * and every value of the row a property.
     */
    private Column[] loadSuiteQlColumns(String tableName) throws OperationException {
        final Vector<SearchResult> rows = new Vector<SearchResult>();
        SearchResult inputs = new SearchResult();
        inputs.set("tablename", tableName);
        ConnectorRequest request = new ConnectorRequest(inputs, rows::add);
        request.setAttribute("connection", configuration);
        new NetSuiteSchemaLoader().run(request);
        Vector<Column> columns = new Vector<Column>();
        for (SearchResult row : rows) {
            // Rows without a name are skipped. Positions come from columns.size(), so they stay
            // consecutive.
            if (StringUtil.isNullOrEmpty(row.get("ColumnName"))) {
                continue;
            }
            int sqlType = DateFormats.toSqlType(row.get("SystemDataType"));
            int[] sizes = DateFormats.getColumnSizes(configuration, sqlType, row.get("ColumnSize"), row.get("NumericPrecision"), row.get("NumericScale"), false);
            Column column = new Column(columns.size(), tableName, row.get("ColumnName"), sqlType, sizes[0], sizes[1], sizes[2], true);
            for (String name : row.getNames()) {
                column.setProperty(name, row.get(name));
            }
            columns.add(column);
        }
        return columns.toArray(new Column[0]);
    }

    /**
     * The name a pattern stands for when it has no unescaped wildcard, else null.
     */
    private static String unescape(String pattern) {
        StringBuilder name = new StringBuilder(pattern.length());
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            // An escaped character is taken literally, and a trailing backslash stays as it is:
            // "a\%b" gives "a%b".
            if (c == '\\' && i + 1 < pattern.length()) {
                name.append(pattern.charAt(++i));
            } else if (c == '%' || c == '_') {
                return null;
            } else {
                name.append(c);
            }
        }
        return name.toString();
    }

    /**
     * A JDBC pattern as a regular expression over the whole name, ignoring case.
     */
    static Pattern toPattern(String pattern) {
        StringBuilder regex = new StringBuilder(pattern.length() + 8);
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            // An escaped wildcard is matched as itself. A trailing backslash falls through to the
            // literal branch.
            if (c == '\\' && i + 1 < pattern.length()) {
                regex.append(Pattern.quote(String.valueOf(pattern.charAt(++i))));
            } else if (c == '%') {
                regex.append(".*");
            } else if (c == '_') {
                regex.append('.');
            } else {
                regex.append(Pattern.quote(String.valueOf(c)));
            }
        }
        // DOTALL lets '%' and '_' match line breaks; UNICODE_CASE ignores case beyond ASCII too.
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL);
    }
}
