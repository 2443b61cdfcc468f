package SolraRex;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.WeakHashMap;

/**
 * The temporary tables of a connection (names such as Customer#TEMP): rows a statement keeps for
 * a later one, such as the rows of a bulk insert, and OUTPUT_TABLE, where a bulk write leaves one
 * result row per source row. A table comes into being with its first row. Names are matched
 * without regard to case.
 */
public class DataSource {
    /** Where a bulk write leaves its result rows. */
    public static final ColumnDef2 OUTPUT_TABLE = new ColumnDef2("OUTPUT#TEMP");

    /**
     * Weak keys let a source go once its connection is no longer held elsewhere. WeakHashMap is
     * not thread-safe, so every use locks the map.
     */
    private static final Map<Configuration, DataSource> SOURCES = new WeakHashMap<Configuration, DataSource>();

    private final HashMap<String, Table> tables = new HashMap<String, Table>();

    private static final class Table {
        Column[] columns = new Column[0];
        final Vector<Vector<String>> rows = new Vector<Vector<String>>();
    }

    /** The temporary tables of a connection. */
    static DataSource of(Configuration connection) {
        // One lock over get and put, so two threads asking for the same connection get the same
        // source.
        synchronized (SOURCES) {
            DataSource source = SOURCES.get(connection);
            if (source == null) {
                source = new DataSource();
                SOURCES.put(connection, source);
            }
            return source;
        }
    }

    /**
     * A cursor over the rows the table holds now.
     */
    public synchronized ResultCursor openTable(ColumnDef2 table) throws Exception {
        Table found = tables.get(key(table.getName()));
        if (found == null) {
            throw ErrorFactory.createMessageException(0, "A table could not be found that matches {0}.", ErrorCategory.SQL, table.getName());
        }
        // The row list is copied, so rows inserted later do not show in a cursor already open.
        return new ResultCursor(found.columns, new Vector<Vector<String>>(found.rows));
    }

    /**
     * The columns of the table; none for a table that does not exist.
     */
    public synchronized Column[] getColumns(String catalog, String schema, String table) throws Exception {
        Table found = tables.get(key(table));
        // A clone, so a caller cannot change the stored columns.
        return found == null ? new Column[0] : found.columns.clone();
    }

    /**
     * Makes the table anew, with the columns and no rows.
     */
    public synchronized void create(ColumnDef2 table, Column[] columns) {
        Table created = new Table();
        created.columns = columns.clone();
        // Replaces any table of that name, dropping its rows.
        tables.put(key(table.getName()), created);
    }

    /**
     * Adds a row (its values by column position) to the table.
     */
    public synchronized void insert(ColumnDef2 table, Vector row) throws Exception {
        String name = key(table.getName());
        Table found = tables.get(name);
        // A table first made by insert has no columns; a later create replaces it and drops these
        // rows.
        if (found == null) {
            found = new Table();
            tables.put(name, found);
        }
        Vector<String> copy = new Vector<String>();
        for (Object value : row) {
            // Values are kept as their toString text; null stays null.
            copy.add(value == null ? null : value.toString());
        }
        found.rows.add(copy);
    }

    private static String key(String name) {
        // "Customer" and "CUSTOMER#TEMP" both give the key "customer#temp".
        String key = name.toLowerCase();
        return key.endsWith("#temp") ? key : key + "#temp";
    }
}
