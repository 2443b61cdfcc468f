package SolraRex;

/**
 * Told how the reading of a data source goes: its progress and each record read.
 */
public interface ProgressListener {
    /**
     * @param records the records read so far
     * @param current the record being read
     * @param status flags the listener may set
     */
    void onProgress(int records, int current, boolean[] status);

    /**
     * Called for each record read, with its fields passed separately.
     */
    void onRecord(int length, String tagClass, String seq, long id, String end, String serialNo, String value);
}
