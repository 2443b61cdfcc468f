package SolraRex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The metadata side of a connection: built from the runtime connection, it keeps the tables and
 * views of the connection's schema in a TableMetaCache, filled on first use, and lists them.
 */
public class DataConnection {
    private static final String SUITEQL = "SuiteQL";
    private static final String SUITETALK = "SuiteTalk";
    private static final String[] TABLE_TYPES = {"TABLE"};
    private static final String[] VIEW_TYPES = {"VIEW"};

    private final Configuration configuration;
    private final TableMetaCache metaCache;

    public DataConnection(Configuration configuration) {
        this.configuration = configuration;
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
        if (StringUtil.isNullOrEmpty(schema) || schema.equalsIgnoreCase(SUITETALK)) {
            return SUITETALK;
        }
        if (schema.equalsIgnoreCase(SUITEQL)) {
            return SUITEQL;
        }
        return schema;
    }

    /**
     * Lists the tables and views as DatabaseMetaData.getTables does: the schema pattern and the
     * table name pattern are JDBC patterns ('%' any run, '_' any one character, '\' escapes
     * either; null matches all) compared without regard to case, and types names the table types
     * wanted (null for all). There are no catalogs, so only a null or empty catalog matches.
     * Tables come before views, each in the order of the catalog.
     */
    public List<RecordMetadata> getTables(String catalog, String schemaPattern, String tableNamePattern, String[] types) {
        List<RecordMetadata> tables = new ArrayList<RecordMetadata>();
        if (!StringUtil.isNullOrEmpty(catalog)) {
            return tables;
        }
        if (schemaPattern != null && !toPattern(schemaPattern).matcher(getSchemaName()).matches()) {
            return tables;
        }

        String[] tableTypes = selectTypes(types);
        if (tableTypes.length == 0) {
            return tables;
        }
        // A name without wildcards is looked up by key; a pattern filters the whole listing.
        String key = null;
        Pattern namePattern = null;
        if (tableNamePattern != null) {
            key = unescape(tableNamePattern);
            if (key == null) {
                namePattern = toPattern(tableNamePattern);
            }
        }

        List<Object> entries = metaCache.getEntries(MetaDataType.Tables, key, tableTypes);
        if (entries == null) {
            fill();
            entries = metaCache.getEntries(MetaDataType.Tables, key, tableTypes);
        }
        if (entries == null) {
            return tables;
        }
        for (Object entry : entries) {
            RecordMetadata table = (RecordMetadata) entry;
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
            if (types == null || types.length == 0 || types[0] == null || StringUtil.contains(types, type, true)) {
                selected.add(type);
            }
        }
        return selected.toArray(new String[0]);
    }

    /**
     * Fills the cache with the views of the connection's schema: InternalViewCatalog's SuiteQL
     * views for Schema=SuiteQL, its special views for Schema=SuiteTalk. Each row is the kind, then
     * key/value pairs: title is the name, the others (description, other:...) are attributes.
     */
    private synchronized void fill() {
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
            for (int i = 1; i + 1 < row.length; i += 2) {
                if (row[i].equals("title")) {
                    name = row[i + 1];
                }
            }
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
        // The catalog lists every view of the schema. SuiteQL has no tables; SuiteTalk's record
        // tables are not listed through this cache yet.
        metaCache.setState(MetaDataType.Tables, FillState.Full, null);
    }

    /**
     * The name a pattern stands for when it has no unescaped wildcard, else null.
     */
    private static String unescape(String pattern) {
        StringBuilder name = new StringBuilder(pattern.length());
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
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
    private static Pattern toPattern(String pattern) {
        StringBuilder regex = new StringBuilder(pattern.length() + 8);
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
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
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL);
    }
}
