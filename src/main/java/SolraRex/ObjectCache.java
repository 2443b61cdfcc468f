package SolraRex;

/**
 * A cache of records by key.
 */
interface ObjectCache {
    void open() throws OperationException;

    void close() throws OperationException;

    /**
     * The record cached under the key, or null.
     */
    SearchResult get(String index) throws OperationException;

    /**
     * Caches the record under the key; null removes the key's record.
     */
    void put(String index, SearchResult value) throws OperationException;
}
