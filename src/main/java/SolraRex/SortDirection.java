package SolraRex;

/**
 * The direction of an ORDER BY item.
 */
public enum SortDirection {
    /**
     * Ordinal order follows declaration: Asc is 0, Desc is 1.
     */
    Asc,
    Desc
}
