package SolraRex;

/**
 * The attribute list after an entry of an AttributeBlock, kept as its length-prefixed bytes.
 */
class EntryAttributeList {
    private byte[] data = Constants.EMPTY_BYTES;

    public void read(BinaryStream bs) {
        data = bs.readBytes(bs.readLength());
    }

    public byte[] getBytes() {
        BinaryStream bs = new BinaryStream();
        // The length is written back in front of the data, mirroring read.
        bs.writeLength(data.length);
        bs.writeBytes(data);
        return bs.toByteArray();
    }
}
