package SolraRex;

/**
 * An encryptor or decryptor made by a cipher spec: doFinal transforms the whole input.
 */
public interface CipherEngine {
    /**
     * Reads length bytes of input from offset and returns the transformed bytes.
     */
    byte[] doFinal(byte[] input, int offset, int length) throws Exception;
}
