/*
 * Holds a byte array and an integer count, which readFrom fills from one DataReader record, bytes
 * first and then the count.
 */
package SolraRex;

class ByteBlock {

    public byte[] bytes;
    public int count;

    public ByteBlock() {
        bytes = new byte[0];
        count = 0;
    }

    public void readFrom(DataReader reader) {
        reader.startRecord();

        bytes = reader.readBytes();
        count = reader.readInt();

        reader.endRecord();
    }
}
