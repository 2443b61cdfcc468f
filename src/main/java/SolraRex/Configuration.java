package SolraRex;

import java.util.Hashtable;

/**
 * The runtime connection: the connection's properties, read by name without regard to case.
 */
public interface Configuration {
    /**
     * Returns the value of the named property, or null when it is not set.
     */
    String getProperty(String name);

    /**
     * Sets the named property; a null value removes it.
     */
    void set(String name, String value);

    /**
     * Returns the named property as a boolean: "true" or "false" in any case, otherwise defValue.
     */
    default boolean getBooleanProperty(String name, boolean defValue) {
        String value = getProperty(name);
        if (value != null) {
            // Trimmed, so " TRUE " counts as true. Any other text, such as "yes" or "1", gives
            // defValue.
            value = value.trim();
            if (value.equalsIgnoreCase("true")) {
                return true;
            }
            if (value.equalsIgnoreCase("false")) {
                return false;
            }
        }
        return defValue;
    }

    /**
     * Returns the named property as an int, or defValue when it is not set or not a number.
     */
    default int getIntProperty(String name, int defValue) {
        String value = getProperty(name);
        if (value != null) {
            try {
                // "12 " gives 12. "1.5", an empty string, or a number beyond the int range throws
                // NumberFormatException and gives defValue.
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                // not a number: the default applies
            }
        }
        return defValue;
    }

    /**
     * The SQL dialect of the connection's query-engine profile (OptionKey.Dialect), or null when
     * it has none.
     */
    default Object getDialect() {
        return null;
    }

    /**
     * The schema the connection works in: the value of the Schema property.
     */
    default String getSchemaName() {
        return getProperty("Schema");
    }

    /**
     * The connection's log (the Logfile and Verbosity properties), or null when it has none.
     */
    default Logger2 getLogger() {
        return Logger2.forConnection(this);
    }

    /**
     * How empty values are written (the EmptyValueHandling property, such as IGNOREININSERT).
     */
    default ReadWriteFlags getEmptyValueHandling() {
        return ReadWriteFlags.parseEmpty(getProperty("EmptyValueHandling"));
    }

    /**
     * How null values are written (the NullValueHandling property, such as INSERTASEMPTY).
     */
    default ReadWriteFlags getNullValueHandling() {
        return ReadWriteFlags.parseNull(getProperty("NullValueHandling"));
    }

    /**
     * The connection's temporary tables.
     */
    default DataSource getDataSource() {
        return DataSource.of(this);
    }

    /**
     * The folder where the SOAP schema files (WSDL and XSDs) are kept when NetsuiteMetadataFolder
     * is not set: NetSuiteMetadata in the system's temporary directory.
     */
    default String getDefaultMetadataFolder() {
        // With a java.io.tmpdir of /tmp, this gives /tmp/NetSuiteMetadata.
        return new java.io.File(System.getProperty("java.io.tmpdir"), "NetSuiteMetadata").getPath();
    }

    /**
     * The scope of the last write on the connection (the table it wrote and the rows it wrote), or
     * null while no write has run.
     */
    default Scope getScope() {
        return null;
    }

    /**
     * The catalog the connection works in. The driver has no catalogs, so there is none (null).
     */
    default String getCatalogName() {
        return null;
    }

    /**
     * The connection's table and column catalog. The runtime connection keeps one for as long as
     * it lives; here each call makes a new one, which reads the catalog again.
     */
    default DataConnection getDataConnection() {
        // Nothing is kept between calls here. An implementation that keeps its catalog overrides
        // this, as ConnectionPropertyMap does.
        return new DataConnection(this);
    }

    /**
     * The columns of a table of the connection's catalog (schema, table and name as the Scope of a
     * write gives them: name is the table as named, table the same or empty; a null or empty schema
     * stands for the connection's own). They are read once per connection and table (see
     * DataConnection.getColumns).
     */
    default Column[] getColumns(String schema, String table, String name) throws Exception {
        // name wins unless it is null or empty. With name "Customer" and table "", the lookup is
        // for "Customer". With name "" and table "Customer", it is for "Customer" too.
        return getDataConnection().getColumns(schema, StringUtil.isNullOrEmpty(name) ? table : name);
    }

    /**
     * The columns of the statement's table by name, or none for a statement without a table.
     */
    default Hashtable<String, Column> getFieldMap(Query query) throws Exception {
        Hashtable<String, Column> fields = new Hashtable<String, Column>();
        // A statement without a table gives an empty map, never null.
        if (query != null && query.getTable() != null) {
            for (Column column : getColumns(null, null, query.getTable().getName())) {
                // The map's keys keep the column names' case and are compared with case, unlike
                // the connection's properties. Of two columns with the same name, the later one
                // wins.
                fields.put(column.getName(), column);
            }
        }
        return fields;
    }

    /**
     * The tables of the connection's catalog (getDataConnection) that match tableNamePattern (a
     * JDBC pattern; null for all), by name. The catalog names custom tables as the connection's
     * UseInternalNamesForCustomizations and LabelBypass settings say; namesOption and labelBypass
     * are the values the caller read of them, and a table's script id is among its attributes
     * either way.
     */
    default TableSource loadTableModel(String namesOption, boolean labelBypass, String tableNamePattern) throws OperationException {
        TableSource source = new TableSource();
        // With a null catalog, schema and types, every table whose name fits the pattern is taken.
        for (RecordMetadata table : getDataConnection().getTables(null, null, tableNamePattern, null)) {
            source.add(table);
        }
        return source;
    }

    /**
     * Makes the TypeInfo of the values the connection reports.
     */
    default TypeFactory getTypeFactory() {
        return TypeFactories.DEFAULT;
    }

    /**
     * A name for this connection object, the same for as long as it lives.
     */
    default String getHandle() {
        // For example ConnectionPropertyMap@1b6d3586. The identity hash stays the same for the
        // object's life, but two objects may share one.
        return getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }

    /**
     * Checks that the driver's licence covers the feature (a flag such as 2048) that the named
     * operation needs. The driver has no licence, so the check refuses every feature.
     */
    default void checkLicense(int feature, String operation) throws OperationException {
        // This always throws. {0} takes the operation and {1} the feature number as decimal text.
        throw ErrorFactory.createMessageException(0, "{0} is not available: the driver has no license for it (feature {1}).",
                ErrorCategory.CORE, operation, String.valueOf(feature));
    }

    /**
     * Checks that the driver may do what the permission names (such as "diskio", writing files)
     * for the named operation. No permission is granted here, so the check refuses.
     */
    default void checkPermission(String permission, String operation) throws OperationException {
        // This always throws, with {0} the operation and {1} the permission.
        throw ErrorFactory.createMessageException(0, "{0} is not available: the driver has no {1} permission.",
                ErrorCategory.CORE, operation, permission);
    }
}
