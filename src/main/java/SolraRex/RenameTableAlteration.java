/*
 * Holds the new table name, typed as ColumnDef2 and set once in the constructor; getType reports
 * RENAME_TABLE.
 */
package SolraRex;

/**
 * ALTER TABLE t RENAME TO newTable.
 */
public class RenameTableAlteration extends Alteration {
    private final ColumnDef2 newTable;

    public RenameTableAlteration(ColumnDef2 newTable) {
        this.newTable = newTable;
    }

    public ColumnDef2 getNewTable() {
        return newTable;
    }

    @Override
    public AlterationType getType() {
        return AlterationType.RENAME_TABLE;
    }
}
