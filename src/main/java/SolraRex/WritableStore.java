package SolraRex;

import java.io.OutputStream;

/**
 * A byte store that can be written.
 */
interface WritableStore {
    void write(byte[] buffer, int offset, int length);

    long getWrittenCount();

    void setSize(long size);

    OutputStream getOutputStream();
}
