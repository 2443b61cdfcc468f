package SolraRex;

import java.util.LinkedHashMap;

/**
 * The columns of a table, in their order and by name (matched without regard to case).
 */
public class RecordDefinition {
    private final String name;
    private final Column[] ordered;
    private final LinkedHashMap<String, Column> columns = new LinkedHashMap<String, Column>();

    public RecordDefinition(String name, Column[] columns) {
        this.name = name;
        // A copy, so later changes to the caller's array don't change the column order.
        this.ordered = columns.clone();
        for (Column column : columns) {
            // Keyed in lower case: of two names differing only in case, the later wins for lookup
            // by name, yet both stay in the column count.
            this.columns.put(column.getName().toLowerCase(), column);
        }
    }

    public String getName() {
        return name;
    }

    public boolean hasColumn(String name) {
        return name != null && columns.containsKey(name.toLowerCase());
    }

    public int getColumnCount() {
        return ordered.length;
    }

    /** The column at the 0-based position. */
    public Column getColumn(int index) {
        // A position outside 0 to getColumnCount() - 1 throws ArrayIndexOutOfBoundsException.
        return ordered[index];
    }

    /** The named column, or null. */
    public Column getColumn(String name) {
        return name == null ? null : columns.get(name.toLowerCase());
    }
}
