/*
 * Passes the standard algorithm name SHA-384 to the ProvidedDigest constructor.
 */
package SolraRex;

/**
 * SHA-384 (JDK).
 */
public class Sha384Digest extends ProvidedDigest {
    public Sha384Digest() {
        super("SHA-384");
    }
}
