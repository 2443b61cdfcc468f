package SolraRex;

import java.util.List;

/**
 * What the last write on a connection touched: the table (as schema, table and name, the parts
 * Configuration.getColumns takes) and the rows it wrote (SearchResult entries, with the values of
 * the written columns).
 */
public class Scope {
    private final String schema;
    private final String table;
    private final String name;
    /**
     * The list is kept as given, not copied, so later changes by the caller show through getRows.
     */
    private final List<SearchResult> rows;

    public Scope(String schema, String table, String name, List<SearchResult> rows) {
        this.schema = schema;
        this.table = table;
        this.name = name;
        this.rows = rows;
    }

    public String getSchema() {
        return schema;
    }

    public String getTable() {
        return table;
    }

    public String getName() {
        return name;
    }

    public List<SearchResult> getRows() {
        return rows;
    }
}
