/*
 * Reads back bytes in the tagged format, one value per call, each call in the same order the
 * values were written. Each read checks one tag byte with expect and then reads the value's data
 * from a DataInputStream over the same array. A tag that does not match throws KeyException 100,
 * and I/O failures are wrapped in KeyException.
 */
package SolraRex;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads what DataWriter wrote; a value of another kind than asked for is error 100.
 */
class DataReader {
    private final byte[] data;
    private final ByteArrayInputStream bytes;
    private final DataInputStream in;

    DataReader(byte[] data) {
        this.data = data;
        this.bytes = new ByteArrayInputStream(data);
        this.in = new DataInputStream(bytes);
    }

    public void startRecord() {
        expect('{');
    }

    public void endRecord() {
        expect('}');
    }

    public void startArray() {
        expect('[');
    }

    public void endArray() {
        expect(']');
    }

    /**
     * True while the array has another value.
     */
    public boolean hasNext() {
        // The position is the array length minus the bytes still unread, so the next byte is seen
        // without being consumed; e.g. 10 bytes with 3 left gives position 7.
        int pos = data.length - bytes.available();
        return pos < data.length && data[pos] != ']';
    }

    public String readString() {
        expect('S');
        try {
            return in.readUTF();
        } catch (IOException e) {
            throw new KeyException(e);
        }
    }

    public byte[] readBytes() {
        expect('B');
        try {
            byte[] value = new byte[in.readInt()];
            in.readFully(value);
            return value;
        } catch (IOException e) {
            throw new KeyException(e);
        }
    }

    public int readInt() {
        expect('I');
        try {
            return in.readInt();
        } catch (IOException e) {
            throw new KeyException(e);
        }
    }

    private void expect(char c) {
        // At the end of the data read returns -1, which matches no tag, so running out of data
        // also gives error 100.
        int b = bytes.read();
        if (b != c) {
            throw new KeyException(100, "Expected '" + c + "' in the data.");
        }
    }
}
