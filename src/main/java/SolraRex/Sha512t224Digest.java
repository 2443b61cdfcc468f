/*
 * Passes SHA-512/224, the 224-bit truncated SHA-512, to ProvidedDigest.
 */
package SolraRex;

/**
 * SHA-512/224 (JDK).
 */
public class Sha512t224Digest extends ProvidedDigest {
    public Sha512t224Digest() {
        super("SHA-512/224");
    }
}
