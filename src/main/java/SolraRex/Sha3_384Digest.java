package SolraRex;

/**
 * SHA3-384 (JDK); with the Keccak switch on, the original Keccak-384 padding (Bouncy Castle).
 */
public class Sha3_384Digest extends ProvidedDigest {
    public Sha3_384Digest() {
        super("SHA3-384");
    }

    public void setKeccak(boolean keccak) {
        // Passing false selects the SHA3-384 name again, as the constructor does.
        select(keccak ? "KECCAK-384" : "SHA3-384");
    }
}
