/*
 * Maps 1-based JDBC column indexes onto an array of engine Column objects and answers metadata
 * queries from each Column's name, SQL type, length, precision, scale, nullability and table. Each
 * answering per-column method first goes through the private column lookup, which rejects an
 * out-of-range index before anything is read. Negative sizes are reported as 0 and a null table as
 * "", so callers get no negative or null values from those methods. Type names come from
 * DatatypeNames, keyed by the column's SQL type code.
 */
package SolraRex;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Types;

/**
 * The JDBC metadata of a NetSuiteResultSet, read from the engine's columns. Columns are numbered
 * from 1. Methods that no job uses throw SQLFeatureNotSupportedException.
 */
public class NetSuiteResultSetMetaData implements ResultSetMetaData {
    /**
     * Kept in result order, so array slot 0 is JDBC column 1; never null after construction.
     */
    private final Column[] columns;

    public NetSuiteResultSetMetaData(Column[] columns) {
        // A null array becomes an empty one, so getColumnCount returns 0 and every index lookup
        // fails with an SQLException instead of a NullPointerException.
        this.columns = (columns != null) ? columns : new Column[0];
    }

    /**
     * Turns a 1-based index into an array slot: with 3 columns, index 3 returns columns[2], while
     * 0 or 4 throw.
     */
    private Column column(int column) throws SQLException {
        if (column < 1 || column > columns.length) {
            // 07009 is the standard SQLSTATE for an invalid descriptor index, which lets callers
            // tell a bad index apart from other failures.
            throw new SQLException("Invalid column index " + column + "; the result has " + columns.length
                    + " columns.", "07009");
        }
        return columns[column - 1];
    }

    @Override
    public int getColumnCount() throws SQLException {
        return columns.length;
    }

    @Override
    public String getColumnName(int column) throws SQLException {
        return column(column).getName();
    }

    /**
     * The columns have no labels of their own, so the label is the name.
     */
    @Override
    public String getColumnLabel(int column) throws SQLException {
        return column(column).getName();
    }

    @Override
    public int getColumnType(int column) throws SQLException {
        return column(column).getSqlType();
    }

    @Override
    public String getColumnTypeName(int column) throws SQLException {
        return DatatypeNames.getName(column(column).getSqlType());
    }

    /**
     * The number of digits of numeric types, the length of character and binary types; 0 when
     * unknown.
     */
    @Override
    public int getPrecision(int column) throws SQLException {
        Column c = column(column);
        // Character and binary types report their length as precision; every other type uses the
        // column's own precision.
        switch (c.getSqlType()) {
            case Types.CHAR:
            case Types.VARCHAR:
            case Types.LONGVARCHAR:
            case Types.NCHAR:
            case Types.NVARCHAR:
            case Types.LONGNVARCHAR:
            case Types.CLOB:
            case Types.NCLOB:
            case Types.BINARY:
            case Types.VARBINARY:
            case Types.LONGVARBINARY:
            case Types.BLOB:
                // An unknown or negative length is reported as 0, so a length of -1 gives 0.
                return Math.max(c.getLength(), 0);
            default:
                return Math.max(c.getPrecision(), 0);
        }
    }

    @Override
    public int getScale(int column) throws SQLException {
        // Clamped the same way as precision, so a negative scale reads as 0.
        return Math.max(column(column).getScale(), 0);
    }

    @Override
    public int isNullable(int column) throws SQLException {
        // Only two outcomes exist here; columnNullableUnknown is never returned.
        return column(column).isNullable() ? columnNullable : columnNoNulls;
    }

    /**
     * The column's table, or "" when it has none.
     */
    @Override
    public String getTableName(int column) throws SQLException {
        String table = column(column).getTableName();
        return (table != null) ? table : "";
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        // Only this object itself can be unwrapped; no inner object is exposed.
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        throw new SQLException("The result set metadata does not wrap " + iface.getName() + ".");
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this);
    }

    @Override
    public String getCatalogName(int column) throws SQLException {
        throw new SQLFeatureNotSupportedException("getCatalogName");
    }

    @Override
    public String getColumnClassName(int column) throws SQLException {
        throw new SQLFeatureNotSupportedException("getColumnClassName");
    }

    @Override
    public int getColumnDisplaySize(int column) throws SQLException {
        // Unknown lengths have no display size of their own: the name's length stands for it.
        int length = column(column).getLength();
        // With a length of 0 and the name "amount", the display size is 6.
        return length > 0 ? length : column(column).getName().length();
    }

    @Override
    public String getSchemaName(int column) throws SQLException {
        // Called only to check the index, so a bad index still throws although the schema is
        // always "".
        column(column);
        return "";
    }

    @Override
    public boolean isAutoIncrement(int column) throws SQLException {
        // Like the other unsupported methods, this throws for any index, valid or not, because the
        // index is never checked.
        throw new SQLFeatureNotSupportedException("isAutoIncrement");
    }

    @Override
    public boolean isCaseSensitive(int column) throws SQLException {
        throw new SQLFeatureNotSupportedException("isCaseSensitive");
    }

    @Override
    public boolean isCurrency(int column) throws SQLException {
        throw new SQLFeatureNotSupportedException("isCurrency");
    }

    @Override
    public boolean isDefinitelyWritable(int column) throws SQLException {
        throw new SQLFeatureNotSupportedException("isDefinitelyWritable");
    }

    @Override
    public boolean isReadOnly(int column) throws SQLException {
        throw new SQLFeatureNotSupportedException("isReadOnly");
    }

    @Override
    public boolean isSearchable(int column) throws SQLException {
        throw new SQLFeatureNotSupportedException("isSearchable");
    }

    @Override
    public boolean isSigned(int column) throws SQLException {
        throw new SQLFeatureNotSupportedException("isSigned");
    }

    @Override
    public boolean isWritable(int column) throws SQLException {
        throw new SQLFeatureNotSupportedException("isWritable");
    }
}
