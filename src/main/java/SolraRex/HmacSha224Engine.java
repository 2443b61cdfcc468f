/*
 * Binds KeyedHashEngine to the JDK Mac name "HmacSHA224" and the caller's key.
 */
package SolraRex;

/**
 * HMAC-SHA224 (JDK).
 */
public class HmacSha224Engine extends KeyedHashEngine {
    public HmacSha224Engine(byte[] key) {
        super("HmacSHA224", key);
    }
}
