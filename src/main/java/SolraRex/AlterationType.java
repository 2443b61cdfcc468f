package SolraRex;

/**
 * What an ALTER TABLE statement changes.
 */
public enum AlterationType {
    RENAME_TABLE,
    RENAME_COLUMN,
    ALTER_COLUMN
}
