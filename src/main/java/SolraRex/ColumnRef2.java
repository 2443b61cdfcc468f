package SolraRex;

/**
 * A column reference: [table.]name [AS alias]. The table is the qualifier as written (a table
 * name or alias), null when the column is not qualified.
 */
public class ColumnRef2 extends Clause {
    private final ColumnDef2 table;

    public ColumnRef2(String name) {
        this(null, name, null);
    }

    public ColumnRef2(ColumnDef2 table, String name) {
        this(table, name, null);
    }

    public ColumnRef2(ColumnDef2 table, String name, String alias) {
        super(name, alias);
        this.table = table;
    }

    @Override
    public ColumnDef2 getTable() {
        return table;
    }

    @Override
    public ColumnRef2 clone() {
        // The qualifying table is cloned too, so the copy shares no table object with this
        // reference. copyNames carries this clause's names onto it.
        return copyNames(new ColumnRef2(table == null ? null : table.clone(), name));
    }

    @Override
    public String toString() {
        String qualifier = "";
        // When the table has an alias, the column is qualified by the alias alone, without catalog
        // or schema.
        if (table != null && table.hasAlias()) {
            qualifier = SqlText.quoteName(table.getAlias()) + ".";
        } else if (table != null) {
            // Catalog and schema prefixes appear only when set, so a table in schema s prints as
            // s.t.col, with each part quoted.
            qualifier = (table.getCatalog() == null ? "" : SqlText.quoteName(table.getCatalog()) + ".")
                    + (table.getSchema() == null ? "" : SqlText.quoteName(table.getSchema()) + ".")
                    + SqlText.quoteName(table.getName()) + ".";
        }
        return withAlias(qualifier + SqlText.quoteName(name));
    }
}
