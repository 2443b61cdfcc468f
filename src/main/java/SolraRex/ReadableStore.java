package SolraRex;

import java.io.InputStream;

/**
 * A byte store that can be read back.
 */
interface ReadableStore {
    int read(byte[] buffer, int offset, int length);

    /**
     * A long, so the size is not bounded by an int as read's length is.
     */
    long getSize();

    InputStream getInputStream();
}
