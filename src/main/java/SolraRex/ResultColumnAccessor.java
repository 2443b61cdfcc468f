/*
 * Evaluates to one column of the current result row and reports that column's SQL type from the
 * row context. The column's index is found by table and name on first use and then cached. That
 * cached index is reused for every later row, so those rows must keep the same column layout.
 */
package SolraRex;

public class ResultColumnAccessor extends AbstractSqlExpression {
    protected final Clause column;
    private int ordinal;
    protected TypeInfo type;
    private String lowerName;

    public ResultColumnAccessor(Clause column) {
        this.column = column;
        this.ordinal = -1;
    }

    @Override
    public Object evaluate(RowContext context, ResultSet record) throws Exception {
        Object resultObj = record.getValue(this.findOrdinal(record.getColumns()));
        return resultObj;
    }

    @Override
    public TypeInfo resolveType(RowContext context) throws Exception {
        // The type is computed once and cached. An unsigned column whose type has a signed
        // counterpart instead returns a newly built type on each call, without caching it.
        if (type == null) {
            Column col = context.findColumn(this.column);
            if (col == null) {
                throw ErrorFactory.create(ErrorCategory.SQL, "The column '{0}' was not found.",
                        new Object[] { this.column.hasAlias() ? this.column.getAlias() : this.column.getName() });
            } else {
                // IsUnsigned counts as false when the property is absent.
                if (StringUtil.toBoolean(col.getProperty("IsUnsigned"), false)) {
                    // convert unsigned type to signed type
                    int colType = col.getSqlType();
                    int newType = SignedTypes.toSigned(colType);
                    if (newType != colType) {
                        // The default factory is replaced by the connection's own factory whenever
                        // the context returns a non-null connection.
                        TypeFactory typeFactory = TypeFactories.DEFAULT;
                        Configuration props = context.getConnection();
                        if (props instanceof Configuration) {
                            Configuration config = (Configuration) props;
                            typeFactory = config.getTypeFactory();
                        }

                        return typeFactory.create(newType, -1, -1, -1);
                    }
                }

                // Signed columns, and unsigned ones with no signed counterpart, cache their
                // declared type, length, precision and scale.
                type = new TypeInfo(col.getSqlType(), col.getLength(), col.getPrecision(), col.getScale());
            }
        }

        return type;
    }

    public String getLowerName() {
        if (this.lowerName == null) {
            // The value is built from the alias, not the name, and is cached after the first call.
            lowerName = column.getAlias().toLowerCase();
        }

        return this.lowerName;
    }

    private int findOrdinal(Column[] columns) throws Exception {
        if (ordinal == -1) {
            if (columns != null) {
                Column col;
                ColumnDef2 tableName = this.column.getTable();
                String columnName = this.column.getName();
                for (int i = 0; i < columns.length; i++) {
                    col = columns[i];
                    // A column matches by name, ignoring case. Table names are compared only when
                    // both sides have one, so a reference without a table name takes the first
                    // column with that name.
                    if ((tableName == null || (tableName.getName() == null || col.getTableName() == null
                            || StringUtil.equalsIgnoreCase(tableName.getName(), col.getTableName())))
                            && StringUtil.equalsIgnoreCase(columnName, col.getName())) {

                        ordinal = i;
                        break;
                    }
                }
            }
            // With a null or unmatched column array, an SQL error is raised; ordinal stays -1, so
            // the next call searches again.
            if (ordinal == -1) {
                throw ErrorFactory.create(ErrorCategory.SQL, "Unable to find the '{0}' column in the ResultSet.",
                        new Object[] { this.column.hasAlias() ? this.column.getName() : this.column.getAlias() });
            }
        }

        return ordinal;
    }
}
