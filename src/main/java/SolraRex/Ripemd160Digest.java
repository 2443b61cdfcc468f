/*
 * Supplies the RIPEMD-160 digest by handing ProvidedDigest the algorithm name "RIPEMD160".
 */
package SolraRex;

/**
 * RIPEMD-160 (Bouncy Castle).
 */
public class Ripemd160Digest extends ProvidedDigest {
    public Ripemd160Digest() {
        super("RIPEMD160");
    }
}
