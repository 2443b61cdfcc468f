package SolraRex;

/**
 * Receives the data of a stream as it comes, a piece at a time.
 */
interface ProgressSink {
    /**
     * Only length bytes from offset belong to this piece.
     */
    void onData(byte[] data, int offset, int length);
}
