package SolraRex;

import java.io.ByteArrayOutputStream;

/**
 * The bytes of a QUIC packet or frame, read from the start or written at the end. Numbers are
 * big-endian; tags are QUIC variable-length integers (RFC 9000, 16).
 */
class FrameBuffer {
    private byte[] data;
    private int position = 0;
    private final ByteArrayOutputStream out;

    /** An empty buffer to write into. */
    public FrameBuffer() {
        this.data = null;
        this.out = new ByteArrayOutputStream();
    }

    /** A buffer that reads the given bytes. */
    public FrameBuffer(byte[] data) {
        this.data = data;
        this.out = null;
    }

    /** The bytes written so far, or the bytes read. */
    public int size() {
        // A write buffer reports what was written; a read buffer reports the whole array, not what
        // is left.
        return out != null ? out.size() : data.length;
    }

    /** Where the next read or write takes place. */
    public int position() {
        return out != null ? out.size() : position;
    }

    /** The bytes left to read. */
    public int remaining() {
        return out != null ? 0 : data.length - position;
    }

    public int readByte() {
        if (remaining() < 1) {
            throw new KeyException(105, "The buffer ends before the value.");
        }
        return data[position++] & 0xFF;
    }

    public byte[] readBytes(int length) {
        // A negative length is refused with the same error as a buffer that is too short.
        if (length < 0 || remaining() < length) {
            throw new KeyException(105, "The buffer ends before the value.");
        }
        byte[] b = new byte[length];
        System.arraycopy(data, position, b, 0, length);
        position += length;
        return b;
    }

    /** A 32-bit big-endian number. */
    public int readInt() {
        int v = 0;
        for (int i = 0; i < 4; i++) {
            // Four bytes build the number big-endian; 0x80 0x00 0x00 0x00 reads as
            // Integer.MIN_VALUE.
            v = (v << 8) | readByte();
        }
        return v;
    }

    /** A variable-length integer: the two high bits of the first byte give its length. */
    public int readTag() {
        int first = readByte();
        // The top two bits choose 1, 2, 4 or 8 bytes; 0x40 0x25 is two bytes holding 0x0025 = 37.
        int length = 1 << (first >> 6);
        long v = first & 0x3F;
        for (int i = 1; i < length; i++) {
            v = (v << 8) | readByte();
        }
        // Eight-byte values above Integer.MAX_VALUE lose their high bits in this cast.
        return (int) v;
    }

    public void writeByte(int b) {
        out.write(b);
    }

    public void writeBytes(byte[] b) {
        out.write(b, 0, b.length);
    }

    /** The low 32 bits of the value, big-endian. */
    public void writeUnsignedInt(long v) {
        for (int shift = 24; shift >= 0; shift -= 8) {
            // Bits above 32 are dropped; 0x100000001 is written as 00 00 00 01.
            out.write((int) (v >>> shift) & 0xFF);
        }
    }

    public byte[] toByteArray() {
        // A read buffer returns a copy, so the caller cannot change the bytes still to be read.
        return out != null ? out.toByteArray() : data.clone();
    }
}
