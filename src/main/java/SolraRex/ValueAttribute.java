/*
 * Attribute with flags, name and value that decodes its body lazily: each getter calls
 * ensureDecoded before reading. The body is a 4-byte flags field and 2-byte name and value
 * lengths, followed by the name bytes and the value bytes. An 8-byte header therefore comes before
 * the strings.
 */
package SolraRex;

class ValueAttribute extends ValueBase {
    private int flags;

    private ByteList nameBuffer;

    private ByteList valueBuffer;

    public ValueAttribute() {
        nameBuffer = new ByteList();
        valueBuffer = new ByteList();
        init(20, false);
        flags = 0;
    }

    public int getFlags() {
        ensureDecoded();
        return flags;
    }

    public String getName() {
        ensureDecoded();
        return nameBuffer.asString();
    }

    public String getValue() {
        ensureDecoded();
        return valueBuffer.asString();
    }

    @Override
    protected void encodeBody(ByteList encoding) throws KeyException {
        ByteList namebs = new ByteList();
        ByteList valuebs = new ByteList();

        // Strings are encoded into side buffers first so their byte lengths are known before the
        // header is written.
        writeString(namebs, nameBuffer.asString());
        writeString(valuebs, valueBuffer.asString());

        writeInt(encoding, flags, 4);
        writeInt(encoding, namebs.length(), 2);
        writeInt(encoding, valuebs.length(), 2);

        encoding.append(namebs.getBytes(), namebs.length());
        encoding.append(valuebs.getBytes(), valuebs.length());
    }

    @Override
    protected void decodeBody() throws KeyException {
        flags = readInt(4);
        int nameLength = readInt(2);
        int valueLength = readInt(2);

        // Clearing first keeps a repeated decode from appending to old contents.
        nameBuffer.clear();
        readBytes(nameBuffer, nameLength);

        valueBuffer.clear();
        readBytes(valueBuffer, valueLength);
    }

    @Override
    public String toString() {
        // The getters below decode the body if it has not been decoded yet.
        super.toString();
        description.append("\r\n\t\t\tFlags: ");
        description.append(getFlags());
        description.append("\r\n\t\t\tName: ");
        description.append(getName());
        description.append("\r\n\t\t\tValue: ");
        description.append(getValue());

        return description.asString();
    }
}
