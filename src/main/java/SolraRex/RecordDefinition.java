package SolraRex;

import java.util.LinkedHashMap;

/**
 * The columns of a table, by name (matched without regard to case).
 */
public class RecordDefinition {
    private final String name;
    private final LinkedHashMap<String, Column> columns = new LinkedHashMap<String, Column>();

    public RecordDefinition(String name, Column[] columns) {
        this.name = name;
        for (Column column : columns) {
            this.columns.put(column.getName().toLowerCase(), column);
        }
    }

    public String getName() {
        return name;
    }

    public boolean hasColumn(String name) {
        return name != null && columns.containsKey(name.toLowerCase());
    }

    /** The named column, or null. */
    public Column getColumn(String name) {
        return name == null ? null : columns.get(name.toLowerCase());
    }
}
