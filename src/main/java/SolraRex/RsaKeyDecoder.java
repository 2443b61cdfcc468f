/*
 * Decodes the key by reading the modulus, then the exponent, from successive offsets, and returns
 * at the first field that fails.
 */
package SolraRex;

/**
 * RSAPublicKey: SEQUENCE of the modulus and the public exponent.
 */
public class RsaKeyDecoder extends BaseDecoder {
    VersionDecoder modulus = new VersionDecoder();
    VersionDecoder exponent = new VersionDecoder();

    public RsaKeyDecoder() {
        tag = 48;
    }

    @Override
    protected int decodeKey(byte[] input, int offset) {
        offset = modulus.decode(input, offset);
        // A failed modulus skips the exponent and finishDecode.
        if (!modulus.valid)
            return offset;
        offset = exponent.decode(input, offset);
        if (!exponent.valid)
            return offset;
        return finishDecode(input, offset);
    }
}
