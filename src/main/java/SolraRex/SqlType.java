package SolraRex;

/**
 * The kind of a literal as written in the statement. UNKNOWN text is passed on as written.
 */
public enum SqlType {
    /**
     * Ordinals follow this order, so adding a kind in the middle shifts the later ones.
     */
    STRING,
    NUMBER,
    DATETIME,
    BOOLEAN,
    NULL,
    UNKNOWN
}
