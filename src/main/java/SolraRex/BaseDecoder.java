package SolraRex;

/**
 * Base of the DER elements. decode reads one tag-length-value at an offset: when the tag matches,
 * the content is kept in data and the decodeKey hook reads it; finishDecode checks that the hook
 * used up the content and marks the element valid. A tag that does not match leaves valid false
 * and the offset where it was. encode writes the element to a TlvBuffer.
 */
public abstract class BaseDecoder {
    protected int tag;
    protected byte[] data = new byte[0];
    protected boolean valid;
    protected int start;
    protected int end;
    protected int contentLength;

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int peekTag(byte[] input, int offset) {
        // Masked so the tag is read as 0 to 255 rather than a negative byte.
        return input[offset] & 0xff;
    }

    /**
     * True while offset is inside the element being decoded and the input.
     */
    public boolean hasMore(byte[] input, int offset) {
        return offset < input.length && offset < end;
    }

    public int decode(byte[] input, int offset) {
        // Cleared first so a mismatched tag or a failed decode is never left marked valid.
        valid = false;
        if (offset >= input.length || peekTag(input, offset) != tag)
            return offset;
        int pos = offset + 1;
        if (pos >= input.length)
            throw new KeyException(446, "Error decoding.");
        int length = input[pos++] & 0xff;
        // Below 0x80 the byte is the length; 0x81 to 0x84 say how many length bytes follow: 0x82
        // 0x01 0x00 is 256. 0x80 and longer forms are rejected.
        if (length > 0x80 && length <= 0x84) {
            int count = length & 0x7f;
            length = 0;
            for (int i = 0; i < count; i++) {
                if (pos >= input.length)
                    throw new KeyException(446, "Error decoding.");
                // Four length bytes can overflow into a negative int, which the check below
                // rejects.
                length = (length << 8) | (input[pos++] & 0xff);
            }
        } else if (length >= 0x80) {
            throw new KeyException(446, "Error decoding.");
        }
        // Compared as input.length - pos so a large length cannot overflow pos + length.
        if (length < 0 || length > input.length - pos)
            throw new KeyException(446, "Error decoding.");
        start = offset;
        contentLength = length;
        end = pos + length;
        // A copy, so data does not change with the input array.
        data = java.util.Arrays.copyOfRange(input, pos, end);
        // The hook reads the content from input at pos, not from data.
        return decodeKey(input, pos);
    }

    /**
     * Reads the content that starts at offset. By default the content stays as it is in data.
     */
    protected int decodeKey(byte[] input, int offset) {
        return finishDecode(input, offset + contentLength);
    }

    /**
     * Ends the decode at offset, which must be the end of the content.
     */
    protected int finishDecode(byte[] input, int offset) {
        // The hook must use up the content exactly; stopping short or running past it is an error.
        if (offset != end)
            throw new KeyException(446, "Error decoding.");
        valid = true;
        return end;
    }

    /**
     * Writes the tag, length and data.
     */
    public void encode(TlvBuffer out) throws KeyException {
        out.write(data, tag);
    }
}
