package SolraRex;

import java.util.ArrayList;

/**
 * The columns a statement may name, over all of its tables, in the order they were added. A
 * column is found by its table and name (both without regard to case).
 */
public class ColumnSet {
    private final ArrayList<Column> columns = new ArrayList<Column>();

    public void add(Column column) {
        columns.add(column);
    }

    /**
     * Adds the columns not in the set yet (same table and name).
     */
    public void loadColumns(Column[] loaded) {
        for (Column column : loaded) {
            // A column whose table and name are already present is skipped and the earlier one
            // keeps its position. Columns added earlier in this same call count too.
            if (findColumn(column.getTableName(), null, column.getName(), null) < 0) {
                columns.add(column);
            }
        }
    }

    /**
     * The 0-based position of the column of the table with the name, or -1. A null table matches
     * any table; schema and catalog are not compared.
     */
    public int findColumn(String table, String schema, String name, String catalog) {
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            // A null table argument matches every table. A given table never matches a column
            // whose table name is null, since equalsIgnoreCase(null) is false.
            if ((table == null || table.equalsIgnoreCase(column.getTableName()))
                    && column.getName().equalsIgnoreCase(name)) {
                // The first match in insertion order wins.
                return i;
            }
        }
        return -1;
    }

    public Column getColumn(int index) {
        return columns.get(index);
    }
}
