package SolraRex;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * A big-endian byte stream: read over a byte range, or written to a growing buffer. Lengths are
 * four bytes, short lengths two bytes.
 */
class BinaryStream {
    private final ByteBuffer input;
    private final ByteArrayOutputStream output;

    /**
     * For writing only: with no input buffer, the read methods throw here.
     */
    public BinaryStream() {
        this.input = null;
        this.output = new ByteArrayOutputStream();
    }

    public BinaryStream(byte[] data) {
        this(data, 0, data.length);
    }

    public BinaryStream(byte[] data, int offset, int length) {
        // wrap leaves the position at offset, so getPosition counts from the start of data, not
        // from offset.
        this.input = ByteBuffer.wrap(data, offset, length);
        this.output = null;
    }

    public int readLength() {
        // Four signed big-endian bytes, so a length above 2^31 - 1 reads as negative.
        return input.getInt();
    }

    public int readShortLength() {
        // The mask turns the signed short into 0 to 65535.
        return input.getShort() & 0xFFFF;
    }

    public byte[] readBytes(int length) {
        byte[] bytes = new byte[length];
        input.get(bytes);
        return bytes;
    }

    /** The offset in the array the stream was made over. */
    public int getPosition() {
        return input.position();
    }

    public int remaining() {
        return input.remaining();
    }

    public void writeLength(int length) {
        writeBytes(ByteBuffer.allocate(4).putInt(length).array());
    }

    public void writeShortLength(int length) {
        // Only the low 16 bits are kept, so 65536 is written as 0.
        writeBytes(ByteBuffer.allocate(2).putShort((short) length).array());
    }

    public void writeBytes(byte[] bytes) {
        output.write(bytes, 0, bytes.length);
    }

    public int size() {
        return output.size();
    }

    public byte[] toByteArray() {
        return output.toByteArray();
    }
}
