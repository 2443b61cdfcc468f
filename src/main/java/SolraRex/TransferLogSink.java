package SolraRex;

/**
 * Where an HTTP component reports its messages and the data it wrote (with the headers, cookies
 * and a description).
 */
interface TransferLogSink {
    void onMessage(String message);

    /**
     * The header, cookie and description texts go with the same written bytes.
     */
    void onDataWritten(byte[] dataWritten, String headers, String cookies, String description, boolean[] responseHeaders);
}
