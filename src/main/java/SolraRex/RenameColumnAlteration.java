/*
 * Holds the old and new column references of a column rename, both set once in the constructor,
 * and getType reports RENAME_COLUMN for it.
 */
package SolraRex;

/**
 * ALTER TABLE t RENAME COLUMN oldColumn TO newColumn.
 */
public class RenameColumnAlteration extends Alteration {
    private final ColumnRef2 oldColumn;
    private final ColumnRef2 newColumn;

    public RenameColumnAlteration(ColumnRef2 oldColumn, ColumnRef2 newColumn) {
        this.oldColumn = oldColumn;
        this.newColumn = newColumn;
    }

    public ColumnRef2 getOldColumn() {
        return oldColumn;
    }

    public ColumnRef2 getNewColumn() {
        return newColumn;
    }

    @Override
    public AlterationType getType() {
        return AlterationType.RENAME_COLUMN;
    }
}
