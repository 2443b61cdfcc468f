package SolraRex;

/**
 * Rows kept by a key (the join index of JoinedRecordList): rows are added under their key, seek
 * finds the rows whose key matches a row of the other table, next reads them.
 */
interface RecordIndex {
    /**
     * count covers every row added, not only those a seek matched; reset brings it back to zero.
     */
    void addRecord(Row row) throws Exception;

    /**
     * Makes the rows whose key matches the row the ones next reads.
     */
    void seek(Row row) throws Exception;

    /**
     * The next matching row, or null after the last.
     */
    Row next();

    /**
     * The number of rows added.
     */
    int count();

    /**
     * Drops every row.
     */
    void reset();
}
