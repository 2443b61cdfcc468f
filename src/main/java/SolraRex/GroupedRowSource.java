package SolraRex;

/**
 * A source that delivers its rows one group at a time.
 */
interface GroupedRowSource {

    /**
     * Loads the next group of rows; false when there is none.
     */
    boolean loadNextGroup() throws Exception;
}
