/*
 * Interface for a digest picked by name: init selects it, update feeds byte ranges, and getDigest
 * returns the result.
 */
package SolraRex;

/**
 * A message digest chosen by name.
 */
public interface HashAlgorithm {
    void init(String name) throws InvalidParameterException;

    void update(byte[] data, int offset, int length, boolean finish) throws InvalidParameterException;

    void reset() throws InvalidParameterException;

    byte[] getDigest();

    HashAlgorithm duplicate() throws KeyException;
}
