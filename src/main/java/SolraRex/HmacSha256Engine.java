/*
 * Binds KeyedHashEngine to the JDK Mac name "HmacSHA256" and the caller's key.
 */
package SolraRex;

/**
 * HMAC-SHA256 (JDK).
 */
public class HmacSha256Engine extends KeyedHashEngine {
    public HmacSha256Engine(byte[] key) {
        super("HmacSHA256", key);
    }
}
