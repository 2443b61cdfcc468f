/*
 * Supplies the provided-digest base with the algorithm name of 256-bit BLAKE2s.
 */
package SolraRex;

/**
 * BLAKE2s-256 (Bouncy Castle).
 */
public class Blake2sDigest extends ProvidedDigest {
    public Blake2sDigest() {
        super("BLAKE2S-256");
    }
}
