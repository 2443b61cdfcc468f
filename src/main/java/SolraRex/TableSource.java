package SolraRex;

import java.util.Hashtable;

/**
 * The tables a statement may name, by name (matched without regard to case), each with its
 * catalog entry; empty unless loaded from the connection's catalog.
 */
public class TableSource {
    private final Hashtable<String, RecordMetadata> tables = new Hashtable<String, RecordMetadata>();

    public boolean hasTable(String name) {
        return name != null && tables.containsKey(name.toLowerCase());
    }

    /** The named table's catalog entry, or null. */
    public RecordMetadata getTable(String name) {
        return name == null ? null : tables.get(name.toLowerCase());
    }
}
