package SolraRex;

import java.io.IOException;

/**
 * Where a writer such as DeflatingOutputStream puts its bytes.
 */
interface OutputSink {
    /**
     * Writes data[offset] through data[offset + length - 1].
     */
    void write(byte[] data, int offset, int length) throws IOException;

    void write(int b) throws IOException;

    void flush() throws IOException;
}
