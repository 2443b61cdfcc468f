/*
 * Passes the standard algorithm name SHA-256 to the ProvidedDigest constructor.
 */
package SolraRex;

/**
 * SHA-256 (JDK).
 */
public class Sha256Digest extends ProvidedDigest {
    public Sha256Digest() {
        super("SHA-256");
    }
}
