package SolraRex;

/**
 * An OpenPGP packet (RFC 4880, 4): its tag, the header format (old or new) and its body. A
 * subclass reads its fields from the body the first time one is asked for (readBody) and writes
 * them back into it when one was changed (writeBody). Numbers in the body are big-endian; times
 * are 4-byte seconds, held in milliseconds.
 */
class PgpPacket {
    private int tag = 0;
    private boolean newFormat = false;
    private byte[] body = new byte[0];
    /**
     * A new packet counts as loaded and changed. Its first getEncoded therefore writes the body
     * from the fields instead of reading an empty body.
     */
    private boolean loaded = true;
    private boolean dirty = true;

    /** Where the next read of the body takes place. */
    protected int offset = 0;
    protected int chunkSize = 0;
    protected ByteList stream = new ByteList();
    /** The text toString builds. */
    protected ByteList buffer = new ByteList();

    public PgpPacket() {
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    protected void setRecordType(int tag) {
        setTag(tag);
    }

    /** Sets the tag of a packet whose body is a value of the type (1 text). */
    protected void configure(int tag, int valueType) {
        setTag(tag);
    }

    /** The body as text (UTF-8). */
    public String getText() {
        return new String(getEncoded(), java.nio.charset.StandardCharsets.UTF_8);
    }

    public void setNewFormat(boolean newFormat) {
        this.newFormat = newFormat;
    }

    public boolean isNewFormat() {
        return newFormat;
    }

    /** Whether the body is read as it arrives rather than as a whole. */
    public boolean isStreamed() {
        return false;
    }

    public boolean isDynamicLength() {
        return false;
    }

    public boolean isDynamicData() {
        return false;
    }

    /** The header bytes that precede the data of a streamed packet. */
    public int getHeaderSize() {
        return 0;
    }

    /** Takes the first length bytes of body as the packet's body; the fields are read from it when asked for. */
    public void setBody(byte[] body, int length) {
        // The bytes are copied, so later changes to the caller's array do not reach the packet. A
        // length past the array's end pads with zeros; a negative length throws.
        this.body = java.util.Arrays.copyOf(body, length);
        this.loaded = false;
        this.dirty = false;
    }

    /** Takes the first length bytes of body as the packet's body. */
    public void load(byte[] body, long length) {
        setBody(body, (int) length);
    }

    /** Empties the body. */
    public void reset() {
        setBody(new byte[0], 0);
    }

    /** The body (a literal-data packet gives its data instead). */
    public byte[] getData() {
        return getEncoded();
    }

    /** The body, written anew from the fields when one was changed. */
    public byte[] getEncoded() {
        // Loads first, so any unchanged fields are read from the old body before writeBody
        // replaces it.
        ensureLoaded();
        if (dirty) {
            ByteList out = new ByteList();
            writeBody(out);
            // The written body replaces the stored one and is returned as it is until the next
            // markDirty.
            body = out.toByteArray();
            dirty = false;
        }
        return body;
    }

    public int getEncodedLength() {
        return getEncoded().length;
    }

    public long getLength() {
        return getEncodedLength();
    }

    protected void ensureLoaded() {
        if (!loaded) {
            // The flag is set before readBody, so a field getter called from readBody does not
            // start a second read.
            loaded = true;
            offset = 0;
            resetReadState();
            readBody();
        }
    }

    protected void markDirty() {
        // Loads first; otherwise the next ensureLoaded would read the old body over the changed
        // fields.
        ensureLoaded();
        dirty = true;
    }

    /** Reads the fields from the body; a plain packet keeps the body as it is. */
    protected void readBody() throws KeyException {
    }

    /** Writes the fields into the body. */
    protected void writeBody(ByteList out) throws KeyException {
        // The base packet has no fields, so its body is written back unchanged.
        out.append(body, body.length);
    }

    protected void resetReadState() throws KeyException {
    }

    protected void flushWriteState() throws KeyException {
    }

    /** The next chunk of a streamed body: what the stream holds, at most max bytes. */
    protected int nextSize(ByteList stream, int max) {
        return Math.min(stream.size(), max);
    }

    /** Hands on the first length bytes of the stream as the end of the body. */
    protected void flushChunk(ByteList stream, int length) {
        // A length of 0 or less appends nothing, and at most what the stream holds is appended.
        if (length > 0) {
            ByteList out = new ByteList();
            out.append(body, body.length);
            out.append(stream.toByteArray(), Math.min(length, stream.size()));
            body = out.toByteArray();
        }
    }

    private void need(int n) {
        // A negative n is rejected as well. Error 105 stands for malformed data or data that ends
        // too early.
        if (n < 0 || offset + n > body.length) {
            throw new KeyException(105, PgpUtil.errorMessage(105));
        }
    }

    /** An n-byte big-endian number. */
    protected int readByte(int n) throws KeyException {
        need(n);
        int v = 0;
        for (int i = 0; i < n; i++) {
            // Big-endian: the bytes 0x01 0x02 give 258. Only n up to 4 fits in the int.
            v = (v << 8) | (body[offset++] & 0xFF);
        }
        return v;
    }

    /** A 4-byte time in seconds, as milliseconds. */
    protected long readLong() throws KeyException {
        // Masked so the seconds are read unsigned before scaling: 0xFFFFFFFF gives 4294967295000
        // ms.
        return (readByte(4) & 0xFFFFFFFFL) * 1000L;
    }

    protected void readStringInto(ByteList into, int length) throws KeyException {
        readBytes(into, length);
    }

    /** Appends length bytes of the body to into; -1 takes the rest of the body. */
    protected void readBytes(ByteList into, int length) throws KeyException {
        if (length == -1) {
            length = body.length - offset;
        }
        need(length);
        into.append(java.util.Arrays.copyOfRange(body, offset, offset + length), length);
        offset += length;
    }

    protected void writeByte(ByteList out, int value, int n) {
        PgpUtil.writeFixedLength(out, value, n);
    }

    protected void writeBytes(ByteList out, String text) {
        out.append(text);
    }

    /** A time in milliseconds as 4-byte seconds. */
    protected void writeLong(ByteList out, long time) {
        // Sub-second milliseconds are dropped: 1500 ms is written as 1 second.
        PgpUtil.writeFixedLength(out, time / 1000L, 4);
    }

    /**
     * The length of a header. With lengthOfLength, how many bytes follow the first one in
     * lengthBuffer; otherwise the length itself: -1 for an old-format indeterminate length, and a
     * new-format partial length gives the size of its part.
     */
    public static long readLength(byte[] lengthBuffer, boolean newFormat, boolean lengthOfLength) {
        int first = lengthBuffer[0] & 0xFF;
        if (newFormat) {
            if (lengthOfLength) {
                // Counts the bytes after the first one: 0 below 192, 1 for 192..223, 4 for 255,
                // and 0 for a partial length (224..254), which takes one byte.
                return first < 192 ? 0 : first < 224 ? 1 : first == 255 ? 4 : 0;
            }
            if (first < 192) {
                return first;
            }
            if (first < 224) {
                // Two-byte form: 0xC5 0x10 gives (5 << 8) + 16 + 192 = 1488.
                return ((first - 192) << 8) + (lengthBuffer[1] & 0xFF) + 192;
            }
            if (first < 255) {
                // A partial length is 1 shifted by the low 5 bits: 0xE5 gives 2^5 = 32.
                return 1L << (first & 0x1F);
            }
            // After 0xFF, the next four bytes hold the length.
            return readNumber(lengthBuffer, 4);
        }
        // In the old format, byte 0 is the tag byte. Its low two bits give the size of the length:
        // 0 one byte, 1 two bytes, 2 four bytes, 3 indeterminate.
        int type = first & 0x03;
        if (lengthOfLength) {
            return type == 0 ? 1 : type == 1 ? 2 : type == 2 ? 4 : 0;
        }
        // -1 marks an indeterminate length: the body runs to the end of the data.
        return type == 3 ? -1 : readNumber(lengthBuffer, type == 0 ? 1 : type == 1 ? 2 : 4);
    }

    private static long readNumber(byte[] lengthBuffer, int n) {
        long v = 0;
        // Starts at index 1, because index 0 is the byte that chose the form.
        for (int i = 1; i <= n; i++) {
            v = (v << 8) | (lengthBuffer[i] & 0xFF);
        }
        return v;
    }

    /** Whether a new-format length byte starts a partial body length. */
    public static boolean isPartialLength(byte b) {
        int v = b & 0xFF;
        // 224..254 are partial lengths; 255 instead starts a five-byte length.
        return v >= 224 && v < 255;
    }

    /** Writes a new-format length; partial writes the largest power of two not above it as a part. */
    public static void writeLength(ByteList out, long length, boolean partial) {
        if (partial) {
            // exp is the floor of log2. Taking the max with 1 keeps 0 from giving -1, so 0 writes
            // 224. The cap of 30 keeps a part at most 2^30. For example, 5000 gives exp 12: the
            // byte 0xEC and a part of 4096.
            int exp = 63 - Long.numberOfLeadingZeros(Math.max(length, 1L));
            out.appendByte((byte) (224 + Math.min(exp, 30)));
        } else if (length < 192) {
            out.appendByte((byte) length);
        } else if (length < 8384) {
            // The inverse of readLength's two-byte form, covering 192..8383: 1488 writes 0xC5
            // 0x10.
            out.appendByte((byte) (((length - 192) >> 8) + 192));
            out.appendByte((byte) (length - 192));
        } else {
            // 8384 and above: 0xFF, then the length in four bytes.
            out.appendByte((byte) 255);
            PgpUtil.writeFixedLength(out, length, 4);
        }
    }

    @Override
    public String toString() {
        // The shared buffer is cleared first so that repeated calls do not pile up text.
        buffer.clear();
        buffer.append("Packet Tag: ");
        buffer.append(tag);
        buffer.append(newFormat ? " (new format)" : " (old format)");
        return buffer.getString();
    }
}
