/*
 * Passes the standard algorithm name SHA-512 to the ProvidedDigest constructor.
 */
package SolraRex;

/**
 * SHA-512 (JDK).
 */
public class Sha512Digest extends ProvidedDigest {
    public Sha512Digest() {
        super("SHA-512");
    }
}
