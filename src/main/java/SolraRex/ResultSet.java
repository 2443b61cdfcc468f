package SolraRex;

/**
 * The engine's result set: rows read through a cursor that starts before the first row, with the
 * column metadata. Column positions are 0-based. This is not java.sql.ResultSet; the JDBC side is
 * NetSuiteResultSet, which reads one of these.
 *
 * The members with a default are the ones some result sets do not have: the default either gives
 * the neutral answer or throws an OperationException saying the result set cannot do it.
 */
public interface ResultSet {

    /**
     * Moves to the next row; false when there is none.
     */
    default boolean next() throws Exception {
        // Throws rather than returning false, so a result set without a cursor is not mistaken for
        // an empty one.
        throw unsupported("next");
    }

    void close() throws Exception;

    Column[] getColumns() throws Exception;

    int getColumnCount();

    /**
     * The value of a column in the current row, as stored.
     */
    Object getValue(int index) throws Exception;

    /**
     * The value of a column in the current row converted to a java.sql.Types code; -99 means as
     * stored. A result set that does not convert returns the stored value.
     */
    default Object getValue(int index, int datatype) throws Exception {
        // The datatype is ignored, -99 included.
        return getValue(index);
    }

    void setListener(RowListener listener);

    default int getRowCount() throws Exception {
        throw unsupported("getRowCount");
    }

    /**
     * All the rows of the result, where the result set holds only some of them at a time.
     */
    default int getTotalRows() throws Exception {
        // For a result set that holds all its rows, the total is the row count.
        return getRowCount();
    }

    default boolean hasRows() throws Exception {
        // This relies on getRowCount, so a result set without it throws here too unless it
        // overrides hasRows.
        return getRowCount() > 0;
    }

    default boolean isLast() throws Exception {
        throw unsupported("isLast");
    }

    /**
     * Moves to a row position; -1 is before the first row. False when the result set cannot move
     * there.
     */
    default boolean absolute(int position) throws Exception {
        // Reports that no move happened instead of throwing; isSeekable is false by default to
        // match.
        return false;
    }

    default boolean isSeekable() throws Exception {
        return false;
    }

    /**
     * The value of a column in a given row, without moving the cursor.
     */
    default Object getValueAt(int column, int row) throws Exception {
        throw unsupported("getValueAt");
    }

    /**
     * The number of rows fetched at a time; 0 when there is no such number.
     */
    default int getFetchSize() {
        return 0;
    }

    default boolean hasWarnings() throws Exception {
        return false;
    }

    /**
     * The rows changed by the statement that made this result set; -1 when it changed none.
     */
    default int getUpdateCount() throws Exception {
        return -1;
    }

    private OperationException unsupported(String member) {
        // The message names the implementing class, so the error shows which result set lacked the
        // member.
        return new OperationException("ResultSet",
                "The result set " + getClass().getSimpleName() + " does not support " + member + ".");
    }
}
