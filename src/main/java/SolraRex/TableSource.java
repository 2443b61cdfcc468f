package SolraRex;

import java.util.Hashtable;

/**
 * The tables a statement may name, by name (matched without regard to case), each with its
 * catalog entry; empty unless loaded from the connection's catalog.
 */
public class TableSource {
    private final Hashtable<String, RecordMetadata> tables = new Hashtable<String, RecordMetadata>();

    /** Adds the table under its name. */
    public void add(RecordMetadata table) {
        // Keys are lower case so lookups match any case; a second table of the same name replaces
        // the first.
        tables.put(table.getName().toLowerCase(), table);
    }

    public boolean hasTable(String name) {
        // A null name is never found rather than failing.
        return name != null && tables.containsKey(name.toLowerCase());
    }

    /** The named table's catalog entry, or null. */
    public RecordMetadata getTable(String name) {
        return name == null ? null : tables.get(name.toLowerCase());
    }
}
