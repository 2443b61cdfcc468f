package SolraRex;

/**
 * BIT STRING (tag 3); data holds the unused-bits byte and the bits.
 */
public class RawBytesDecoder extends BaseDecoder {
    public RawBytesDecoder() {
        tag = 3;
    }

    public RawBytesDecoder(byte[] data) {
        this();
        // The array is kept as given, not copied.
        this.data = data;
    }
}
