package SolraRex;

import java.io.ByteArrayOutputStream;

/**
 * Collects DER output: raw bytes, primitive elements, and wrap to put a tag and length around all
 * that was written so far.
 */
public class TlvBuffer {
    private ByteArrayOutputStream out = new ByteArrayOutputStream();

    public void write(byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }

    /**
     * Writes one element: the tag, the DER length of content, then content.
     */
    public void write(byte[] content, int tag) {
        // Only the low 8 bits of tag are written, so a tag must fit in one byte.
        out.write(tag);
        int length = content.length;
        // Short form below 128 is one length byte; long form is 0x80 plus the count of length
        // bytes, then the length high byte first, e.g. 300 gives 82 01 2C.
        if (length < 0x80) {
            out.write(length);
        } else {
            int count = length > 0xffffff ? 4 : length > 0xffff ? 3 : length > 0xff ? 2 : 1;
            out.write(0x80 | count);
            for (int i = count - 1; i >= 0; i--)
                out.write(length >>> (8 * i));
        }
        write(content);
    }

    public void wrap(int tag) {
        // Taken before the reset, which would lose it.
        byte[] content = toByteArray();
        out.reset();
        write(content, tag);
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }
}
