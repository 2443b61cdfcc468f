package SolraRex;

/**
 * The section of a SELECT a SqlGenerator is writing.
 */
public enum SqlSection {
    /**
     * Listed in the order the sections stand in a SELECT.
     */
    COLUMNS,
    GROUPBY,
    ORDERBY
}
