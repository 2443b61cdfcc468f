/*
 * Supplies the provided-digest base with the algorithm name of 512-bit BLAKE2b.
 */
package SolraRex;

/**
 * BLAKE2b-512 (Bouncy Castle).
 */
public class Blake2bDigest extends ProvidedDigest {
    public Blake2bDigest() {
        super("BLAKE2B-512");
    }
}
