package SolraRex;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Writes records and arrays of values into bytes that DataReader reads back. Each value is a tag
 * byte and its data: '{' '}' a record, '[' ']' an array, 'S' a UTF string, 'B' a length and bytes,
 * 'I' an int.
 */
class DataWriter {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);

    public void startRecord() {
        tag('{');
    }

    public void endRecord() {
        tag('}');
    }

    public void startArray() {
        tag('[');
    }

    public void endArray() {
        tag(']');
    }

    public void writeString(String value) {
        try {
            tag('S');
            // writeUTF uses modified UTF-8 behind a 2-byte length, so a string over 65535 encoded
            // bytes fails; that IOException comes back as a KeyException.
            out.writeUTF(value);
        } catch (IOException e) {
            throw new KeyException(e);
        }
    }

    public void writeBytes(byte[] value) {
        try {
            tag('B');
            // The 4-byte length comes first so readBytes can size its array.
            out.writeInt(value.length);
            out.write(value);
        } catch (IOException e) {
            throw new KeyException(e);
        }
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }

    private void tag(char c) {
        try {
            // writeByte keeps the low 8 bits of the char; every tag is ASCII.
            out.writeByte(c);
        } catch (IOException e) {
            throw new KeyException(e);
        }
    }
}
