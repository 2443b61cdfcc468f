package SolraRex;

/**
 * A column field accessor that simply retrieves the value at the result set cursor.
 */
class ColumnAccessor implements FieldAccessor {
    private Column column;
    private int index;

    /**
     * Creates a new instance.
     * 
     * @param column the column to access
     * @param index the output index
     */
    public ColumnAccessor(Column column, int index) {
        this.column = column;
        this.index = index;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public Object fetchValue(ResultSet resultSet, int pos) throws Exception {
        // Reads from the column's own position in the source, not from the output index.
        return resultSet.getValueAt(column.getIndex(), pos);
    }

    @Override
    public String fetchDefault(ResultSet state) throws Exception {
        return null;
    }

    @Override
    public Column getMetadata() {
        // Metadata copies the source column and puts it at the output index.
        return new Column(index, column);
    }

}
