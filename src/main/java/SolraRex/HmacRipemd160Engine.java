/*
 * Hands KeyedHashEngine a new Bouncy Castle RIPEMD160Digest instance and the caller's key.
 */
package SolraRex;

/**
 * HMAC-RIPEMD160 (Bouncy Castle).
 */
public class HmacRipemd160Engine extends KeyedHashEngine {
    public HmacRipemd160Engine(byte[] key) {
        super(new org.bouncycastle.crypto.digests.RIPEMD160Digest(), key);
    }
}
