package SolraRex;

import java.util.Hashtable;

/**
 * Metadata of one column of a table or a result: its position, name, table, java.sql.Types code,
 * length, precision, scale, nullability and named properties (such as "IsUnsigned" or the
 * "other:..." entries of the schema files).
 */
public class Column {
    private final int index;
    private final String tableName;
    private final String name;
    private final int sqlType;
    private final int length;
    private final int precision;
    private final int scale;
    private final boolean nullable;
    private final Hashtable<String, String> properties;

    /**
     * A nullable column of a result, at no particular position, with no table and no known
     * length, precision or scale.
     */
    public Column(String name, int sqlType) {
        // -1 marks the index, length, precision and scale as unknown. The getters return it as it
        // is.
        this(-1, null, name, sqlType, -1, -1, -1, true);
    }

    /**
     * @param index the 0-based position of the column in its result, -1 for none
     * @param tableName the table the column belongs to, or null
     * @param sqlType the java.sql.Types code
     * @param length the maximum length in characters (or bytes), -1 when unknown
     * @param precision the number of digits of numeric types, -1 when unknown
     * @param scale the digits after the decimal point, -1 when unknown
     */
    public Column(int index, String tableName, String name, int sqlType, int length, int precision,
            int scale, boolean nullable) {
        this.index = index;
        this.tableName = tableName;
        this.name = name;
        this.sqlType = sqlType;
        this.length = length;
        this.precision = precision;
        this.scale = scale;
        this.nullable = nullable;
        // Property names are stored lower case, so "IsKey" and "ISKEY" are the same entry.
        this.properties = new Hashtable<String, String>();
    }

    /**
     * A copy of the source column placed at another position.
     */
    public Column(int index, Column source) {
        this(index, source.tableName, source.name, source.sqlType, source.length, source.precision,
                source.scale, source.nullable);
        // The properties are copied into the new column's own table, so a later setProperty on
        // either column does not reach the other.
        this.properties.putAll(source.properties);
    }

    public int getIndex() {
        return index;
    }

    public String getTableName() {
        return tableName;
    }

    public String getName() {
        return name;
    }

    public int getSqlType() {
        return sqlType;
    }

    public int getLength() {
        return length;
    }

    public int getPrecision() {
        return precision;
    }

    public int getScale() {
        return scale;
    }

    public boolean isNullable() {
        return nullable;
    }

    /**
     * True for a column of the table's key: the "IsKey" property is "true" (in any case).
     */
    public boolean isKey() {
        return StringUtil.toBoolean(getProperty("IsKey"), false);
    }

    /**
     * True for a pseudo column, one that passes a value to the operation and is no field of the
     * table: the "IsPseudo" property is "true" (in any case).
     */
    public boolean isPseudo() {
        return StringUtil.toBoolean(getProperty("IsPseudo"), false);
    }

    /**
     * The catalog of the column's table: the "BaseCatalogName" property, or null.
     */
    public String getCatalogName() {
        return getProperty("BaseCatalogName");
    }

    /**
     * The schema of the column's table: the "BaseSchemaName" property, or null.
     */
    public String getSchemaName() {
        return getProperty("BaseSchemaName");
    }

    /**
     * The name of the column's type as the schema gives it: the "DataTypeName" property, or null.
     */
    public String getDataTypeName() {
        return getProperty("DataTypeName");
    }

    /**
     * The "Description" property, or null.
     */
    public String getDescription() {
        return getProperty("Description");
    }

    /**
     * The "IsAutoIncrement" property is "true" (in any case).
     */
    public boolean isAutoIncrement() {
        return StringUtil.toBoolean(getProperty("IsAutoIncrement"), false);
    }

    /**
     * The service makes the value: the "IsDBGenerated" property is "true" (in any case).
     */
    public boolean isDbGenerated() {
        return StringUtil.toBoolean(getProperty("IsDBGenerated"), false);
    }

    /**
     * The "IsReadOnly" property is "true" (in any case).
     */
    public boolean isReadOnly() {
        return StringUtil.toBoolean(getProperty("IsReadOnly"), false);
    }

    /**
     * The "IsHidden" property is "true" (in any case).
     */
    public boolean isHidden() {
        return StringUtil.toBoolean(getProperty("IsHidden"), false);
    }

    /**
     * The named property, or null when it is not set. Names are matched without regard to case.
     */
    public String getProperty(String name) {
        // The name is lowered before the lookup, so a null name throws NullPointerException.
        return properties.get(name.toLowerCase());
    }

    /**
     * Sets a named property; a null value removes it.
     */
    public void setProperty(String name, String value) {
        if (value == null) {
            // A Hashtable cannot hold null values, so a null value removes the entry instead.
            properties.remove(name.toLowerCase());
        } else {
            properties.put(name.toLowerCase(), value);
        }
    }
}
