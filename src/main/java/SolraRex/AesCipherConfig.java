/*
 * Configures a block cipher that accepts keys from 128 to 256 bits in 8-bit steps, with a 128-bit
 * nonce, a 128-bit tag and a 256-bit default key. It builds encrypt and decrypt streams from the
 * stored mode, padding and tag size, and generates random keys and IVs sized from keyBits and
 * nonceBits.
 */
package SolraRex;

/**
 * Cipher configuration with its default key, nonce and tag sizes.
 */
public class AesCipherConfig extends BaseCipherConfig {

    /**
     * Creates a new instance.
     */
    public AesCipherConfig() {
        encryptionSpecs = new KeySizeRange[] {new KeySizeRange(128, 256, 8)};
        decryptionSpecs = new KeySizeRange[] {new KeySizeRange(128, 256, 8)};
        nonceBits = 128;
        this.tagBits = 128;
        keyBits = 256;
        cipherMode = 1;
        padMode = 1;
    }

    @Override
    public CipherEngine newDecryptor(byte[] key, byte[] iv) throws InvalidParameterException {
        return new DecryptStream(key, iv, cipherMode, padMode, tagBits);
    }

    @Override
    public CipherEngine newEncryptor(byte[] key, byte[] iv) throws InvalidParameterException {
        return new CipherStream(key, iv, cipherMode, padMode, tagBits);
    }

    @Override
    public void generateKey() throws InvalidParameterException {
        // keyBits / 8 turns the 256-bit default into a 32-byte random key; nonceBits gives a
        // 16-byte IV the same way.
        setKey(RandomUtil.randomBytes(keyBits / 8));
    }

    @Override
    public void generateIv() throws InvalidParameterException {
        setIv(RandomUtil.randomBytes(nonceBits / 8));
    }

    @Override
    public void setKey(byte[] key) throws InvalidParameterException {
        super.setKey(key);

    }

}
