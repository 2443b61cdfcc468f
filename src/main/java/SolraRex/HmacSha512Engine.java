/*
 * Binds KeyedHashEngine to the JDK Mac name "HmacSHA512" and the caller's key.
 */
package SolraRex;

/**
 * HMAC-SHA512 (JDK).
 */
public class HmacSha512Engine extends KeyedHashEngine {
    public HmacSha512Engine(byte[] key) {
        super("HmacSHA512", key);
    }
}
