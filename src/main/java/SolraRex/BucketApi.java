package SolraRex;

/**
 * A bucket of a join index (JoinedRecordList): the values of a key, as the cells of a row, and
 * the rows that have them, read in turn after rewind.
 */
public interface BucketApi {
    int size();

    /**
     * index runs from 0 to size() - 1 over the key's values.
     */
    Attribute attributeAt(int index);

    void addRecord(Row row);

    /**
     * Starts the reading of the rows over.
     */
    void rewind();

    /**
     * The next row, or null after the last.
     */
    Row next();

    /**
     * Drops the values of the key.
     */
    void clear();
}
