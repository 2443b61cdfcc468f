/*
 * Binds KeyedHashEngine to the JDK Mac name "HmacSHA1" and the caller's key.
 */
package SolraRex;

/**
 * HMAC-SHA1 (JDK).
 */
public class HmacSha1Engine extends KeyedHashEngine {
    public HmacSha1Engine(byte[] key) {
        super("HmacSHA1", key);
    }
}
