package SolraRex;

/**
 * What a statement does.
 */
public enum OperationType {
    SELECT,
    INSERT,
    UPSERT,
    UPDATE,
    DELETE,
    EXECUTE,
    /**
     * The kind of any statement that none of the constants above describes.
     */
    GETDELETED,
    OTHER
}
