package SolraRex;

/**
 * An OpenPGP signature subpacket (RFC 4880, 5.2.3.1): its type, the critical flag and its body.
 * A subclass reads its fields from the body the first time one is asked for (decodeBody) and
 * writes them into it (encodeBody). Numbers are big-endian; times are 4-byte seconds, held in
 * milliseconds.
 */
class ValueBase {
    private int index = 0;
    private boolean critical = false;
    private byte[] data = new byte[0];
    private int position = 0;
    private boolean decoded = true;
    /** The text toString builds. */
    protected ByteList out = new ByteList();
    /** The same text, under the name ValueAttribute gives it. */
    protected ByteList description = out;

    /** The subpacket type. */
    public int getIndex() {
        return index;
    }

    protected void setIndex(int index) {
        this.index = index;
    }

    public boolean isCritical() {
        return critical;
    }

    /** Sets the subpacket type and the critical flag. */
    public void init(int index, boolean critical) {
        this.index = index;
        this.critical = critical;
    }

    /** Takes the first length bytes of body as the subpacket's body, read when a field is asked for. */
    public void decode(byte[] body, int length, boolean critical) {
        this.data = java.util.Arrays.copyOf(body, length);
        this.critical = critical;
        this.position = 0;
        this.decoded = false;
    }

    /** The body, written from the fields. */
    public byte[] getEncoded() {
        ensureDecoded();
        ByteList body = new ByteList();
        encodeBody(body);
        return body.toByteArray();
    }

    protected void ensureDecoded() {
        if (!decoded) {
            decoded = true;
            position = 0;
            decodeBody();
        }
    }

    /** Reads the fields from the body; a plain value keeps the body as it is. */
    protected void decodeBody() throws KeyException {
    }

    /** Writes the fields into the body. */
    protected void encodeBody(ByteList encoding) throws KeyException {
        encoding.append(data, data.length);
    }

    protected byte[] bytes() {
        return data;
    }

    protected int size() {
        return data.length;
    }

    /** Whether the body holds a value to read. */
    protected boolean isExtended() {
        return data.length > 0;
    }

    protected void prepareRead() {
        position = 0;
    }

    private void need(int n) {
        if (n < 0 || position + n > data.length) {
            throw new KeyException(105, PgpUtil.errorMessage(105));
        }
    }

    /** A 4-byte time in seconds, as milliseconds. */
    protected long readExtended() {
        return (readInt(4) & 0xFFFFFFFFL) * 1000L;
    }

    /** An n-byte big-endian number. */
    protected int readInt(int n) throws KeyException {
        need(n);
        int v = 0;
        for (int i = 0; i < n; i++) {
            v = (v << 8) | (data[position++] & 0xFF);
        }
        return v;
    }

    protected void readBytes(ByteList into, int length) throws KeyException {
        need(length);
        into.append(java.util.Arrays.copyOfRange(data, position, position + length), length);
        position += length;
    }

    /** A time in milliseconds as 4-byte seconds. */
    protected void writeLong(ByteList encoding, long time) {
        PgpUtil.writeFixedLength(encoding, time / 1000L, 4);
    }

    protected void writeInt(ByteList encoding, int value, int n) {
        PgpUtil.writeFixedLength(encoding, value, n);
    }

    protected void writeString(ByteList encoding, String text) {
        encoding.append(text);
    }

    /** Sets the body to the first length bytes of values. */
    protected void writeBytes(byte[] values, int length) {
        this.data = java.util.Arrays.copyOf(values, length);
    }

    /** Ends a write: the fields are those just written. */
    protected void finish() {
        this.decoded = true;
        this.position = 0;
    }

    @Override
    public String toString() {
        out.clear();
        out.append("\t\tSubpacket: ");
        out.append(index);
        if (critical) {
            out.append(" (critical)");
        }
        return out.getString();
    }
}
