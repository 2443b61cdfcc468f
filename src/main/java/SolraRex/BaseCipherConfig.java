package SolraRex;

/**
 * An algorithm whose engines are made by newEncryptor and newDecryptor, with its encryption and
 * decryption size ranges, nonce and tag sizes, mode and padding.
 */
public abstract class BaseCipherConfig extends KeyedCipher {
    protected KeySizeRange[] encryptionSpecs;
    protected KeySizeRange[] decryptionSpecs;
    protected int nonceBits;
    protected int tagBits;
    protected int cipherMode;
    protected int padMode;

    public abstract CipherEngine newEncryptor(byte[] key, byte[] iv) throws InvalidParameterException;

    public abstract CipherEngine newDecryptor(byte[] key, byte[] iv) throws InvalidParameterException;

    @Override
    public CipherEngine createEncryptor(byte[] key, byte[] iv) throws InvalidParameterException {
        // Both create methods hand straight on to the abstract factories, so a subclass implements
        // only newEncryptor and newDecryptor.
        return newEncryptor(key, iv);
    }

    @Override
    public CipherEngine createDecryptor(byte[] key, byte[] iv) throws InvalidParameterException {
        return newDecryptor(key, iv);
    }
}
