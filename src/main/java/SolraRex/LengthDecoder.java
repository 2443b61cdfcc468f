package SolraRex;

/**
 * MessageImprint: SEQUENCE of the hash algorithm and the hashed message (an OCTET STRING).
 */
public class LengthDecoder extends BaseDecoder {
    AlgorithmIdentifier hashAlgorithm = new AlgorithmIdentifier();
    FixedWidthBytes hashedMessage = new FixedWidthBytes();

    public LengthDecoder() {
        // 48 (0x30) is the DER tag of a SEQUENCE.
        tag = 48;
    }

    @Override
    protected int decodeKey(byte[] input, int offset) {
        offset = hashAlgorithm.decode(input, offset);
        // Stops at the first invalid part and returns the offset that part reached.
        if (!hashAlgorithm.valid)
            return offset;
        offset = hashedMessage.decode(input, offset);
        if (!hashedMessage.valid)
            return offset;
        return finishDecode(input, offset);
    }
}
