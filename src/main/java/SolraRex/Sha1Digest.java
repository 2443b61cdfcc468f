/*
 * Passes the standard algorithm name SHA-1 to the ProvidedDigest constructor.
 */
package SolraRex;

/**
 * SHA-1 (JDK).
 */
public class Sha1Digest extends ProvidedDigest {
    public Sha1Digest() {
        super("SHA-1");
    }
}
