/*
 * Binds KeyedHashEngine to the JDK Mac name "HmacSHA384" and the caller's key.
 */
package SolraRex;

/**
 * HMAC-SHA384 (JDK).
 */
public class HmacSha384Engine extends KeyedHashEngine {
    public HmacSha384Engine(byte[] key) {
        super("HmacSHA384", key);
    }
}
