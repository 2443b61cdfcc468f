/*
 * A decoder value with tag 4, which encodes by writing its raw data bytes under that tag.
 */
package SolraRex;

class FixedWidthBytes extends BaseDecoder {
    public FixedWidthBytes() {
        this.tag = 4;
    }

    public FixedWidthBytes(byte[] data) {
        this.tag = 4;
        this.data = data;
    }

    @Override
    public void encode(TlvBuffer writer) throws KeyException {
        writer.write(data, tag);
    }
}
