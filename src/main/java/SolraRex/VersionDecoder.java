package SolraRex;

/**
 * INTEGER (tag 2); data holds the two's-complement value bytes and kind the value as an int.
 */
public class VersionDecoder extends BaseDecoder {
    int kind;

    public VersionDecoder() {
        tag = 2;
    }

    @Override
    protected int decodeKey(byte[] input, int offset) {
        if (data.length == 0)
            throw new KeyException(446, "Error decoding.");
        kind = new java.math.BigInteger(data).intValue();
        return finishDecode(input, end);
    }
}
