package SolraRex;

/**
 * A keyed hash (HMAC) chosen by name.
 */
public interface KeyedDigest {
    /**
     * name picks the hash; key is the HMAC key.
     */
    void init(String name, byte[] key) throws InvalidParameterException;

    void update(byte[] data, int offset, int length, boolean finish) throws InvalidParameterException;

    void reset() throws InvalidParameterException;

    byte[] getDigest();
}
