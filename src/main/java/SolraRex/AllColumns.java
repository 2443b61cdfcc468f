package SolraRex;

/**
 * "*" or "t.*": all columns, of one table when the table is given.
 */
public class AllColumns extends Clause {
    private final ColumnDef2 table;

    public AllColumns(ColumnDef2 table) {
        super("*", null);
        this.table = table;
    }

    @Override
    public ColumnDef2 getTable() {
        return table;
    }

    @Override
    public AllColumns clone() {
        // The table is cloned too, so the copy shares no table with the original.
        return copyNames(new AllColumns(table == null ? null : table.clone()));
    }

    @Override
    public String toString() {
        // The alias is used over the name when the table has one, and is quoted.
        return table == null ? "*" : SqlText.quoteName(table.hasAlias() ? table.getAlias() : table.getName()) + ".*";
    }
}
