/*
 * A decoder with tag 4 that accepts its content without parsing it, skipping contentLength bytes.
 */
package SolraRex;

class ExplicitLengthDecoder extends BaseDecoder {
    public ExplicitLengthDecoder() {
        this.tag = 4;
    }

    @Override
    protected int decodeKey(byte[] data, int offset) {
        this.decoded = true;
        return offset + this.contentLength;
    }
}
