/*
 * Passes the standard algorithm name SHA-224 to the ProvidedDigest constructor.
 */
package SolraRex;

/**
 * SHA-224 (JDK).
 */
public class Sha224Digest extends ProvidedDigest {
    public Sha224Digest() {
        super("SHA-224");
    }
}
