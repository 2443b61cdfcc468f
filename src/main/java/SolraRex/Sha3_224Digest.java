package SolraRex;

/**
 * SHA3-224 (JDK); with the Keccak switch on, the original Keccak-224 padding (Bouncy Castle).
 */
public class Sha3_224Digest extends ProvidedDigest {
    public Sha3_224Digest() {
        super("SHA3-224");
    }

    public void setKeccak(boolean keccak) {
        // Passing false selects the SHA3-224 name again, as the constructor does.
        select(keccak ? "KECCAK-224" : "SHA3-224");
    }
}
