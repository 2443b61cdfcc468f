package SolraRex;

/**
 * SHA3-512 (JDK); with the Keccak switch on, the original Keccak-512 padding (Bouncy Castle).
 */
public class Sha3_512Digest extends ProvidedDigest {
    public Sha3_512Digest() {
        super("SHA3-512");
    }

    public void setKeccak(boolean keccak) {
        // Passing false selects the SHA3-512 name again, as the constructor does.
        select(keccak ? "KECCAK-512" : "SHA3-512");
    }
}
