package SolraRex;

/**
 * SHA3-256 (JDK); with the Keccak switch on, the original Keccak-256 padding (Bouncy Castle).
 */
public class Sha3_256Digest extends ProvidedDigest {
    public Sha3_256Digest() {
        super("SHA3-256");
    }

    public void setKeccak(boolean keccak) {
        // Passing false selects the SHA3-256 name again, as the constructor does.
        select(keccak ? "KECCAK-256" : "SHA3-256");
    }
}
