package SolraRex;

/**
 * Writes exactly 4 bytes from the array.
 */
class FixedWidthBytes extends BaseBytes {
    public FixedWidthBytes() {
        this.width = 4;
    }

    public FixedWidthBytes(byte[] data) {
        this.width = 4;
        this.bytes = data;
    }

    @Override
    public void writeTo(BufferWriter writer) throws KeyException {
        writer.write(bytes, width);
    }
}
