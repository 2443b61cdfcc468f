package SolraRex;

/**
 * Finds columns of a result set by name.
 */
class ColumnLookup {
    private final Column[] columns;

    ColumnLookup(Column[] columns) {
        // A null array is treated as no columns, so indexOf then returns -1.
        this.columns = columns == null ? new Column[0] : columns;
    }

    /**
     * The position of the column of the name (case ignored), of the table when one is given and
     * the column names its table; -1 when there is none.
     */
    public int indexOf(String name, String table) {
        for (int i = 0; i < columns.length; i++) {
            // The first match wins. A column with no name never matches, and a column that names
            // no table matches any table given.
            if (columns[i].getName() != null && columns[i].getName().equalsIgnoreCase(name)
                    && (table == null || columns[i].getTableName() == null || columns[i].getTableName().equalsIgnoreCase(table))) {
                return i;
            }
        }
        return -1;
    }
}
