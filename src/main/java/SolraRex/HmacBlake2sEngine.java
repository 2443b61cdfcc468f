package SolraRex;

/**
 * HMAC over BLAKE2s-256 (Bouncy Castle).
 */
public class HmacBlake2sEngine extends KeyedHashEngine {
    public HmacBlake2sEngine(byte[] key) {
        // The no-argument Blake2sDigest is unkeyed 256-bit BLAKE2s. The key is used only by the
        // HMAC.
        super(new org.bouncycastle.crypto.digests.Blake2sDigest(), key);
    }
}
