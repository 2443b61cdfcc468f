package SolraRex;

/**
 * A source of random bytes; scrub fills a buffer with random bytes none of which is zero.
 */
public abstract class RandomSource {
    /**
     * Fills the whole buffer in place; the caller picks its length.
     */
    public abstract void scrub(byte[] buffer);
}
