package SolraRex;

/**
 * A certificate held by its encoded (DER) bytes.
 */
public class Certificate {
    private final byte[] encoded;

    public Certificate(byte[] encoded) {
        // The bytes are copied on the way in and out, so no caller can change the held bytes. A
        // null array becomes an empty one.
        this.encoded = encoded == null ? new byte[0] : encoded.clone();
    }

    public byte[] toBytes() {
        return encoded.clone();
    }
}
