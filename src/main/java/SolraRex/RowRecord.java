package SolraRex;

/**
 * A row that knows its position in its result (the _ROW_NUMBER_ pseudo-column, see
 * RowNumberColumn).
 */
public interface RowRecord {
    /**
     * The 1-based number of the row in its result.
     */
    int getRowNumber();
}
