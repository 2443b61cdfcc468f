package SolraRex;

/**
 * ALTER TABLE t ALTER COLUMN column ...: the new definition of a column (its type and
 * constraints). A dialect alters the first column given.
 */
public class AlterColumnAlteration extends Alteration {
    private final ExpressionList<ColumnDefinition> columns;

    public AlterColumnAlteration(ExpressionList<ColumnDefinition> columns) {
        this.columns = columns;
    }

    /**
     * The list itself is returned, so changes to it change the alteration.
     */
    public ExpressionList<ColumnDefinition> getColumns() {
        return columns;
    }

    @Override
    public AlterationType getType() {
        return AlterationType.ALTER_COLUMN;
    }
}
