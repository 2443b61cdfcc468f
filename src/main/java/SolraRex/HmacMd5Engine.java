/*
 * Binds KeyedHashEngine to the JDK Mac name "HmacMD5" and the caller's key.
 */
package SolraRex;

/**
 * HMAC-MD5 (JDK).
 */
public class HmacMd5Engine extends KeyedHashEngine {
    public HmacMd5Engine(byte[] key) {
        super("HmacMD5", key);
    }
}
