/*
 * Holds a symmetric algorithm's settings and key material, and builds its engines through four
 * abstract hooks. Subclasses fill keySizes, minKeySize and ivBits; setKey checks a key against
 * them. getEncryptor and getDecryptor first call generateKey when no key was set, and generateIv
 * when no IV was set and ivBits is above zero. They then hand key and iv to createEncryptor or
 * createDecryptor.
 */
package SolraRex;

/**
 * A symmetric algorithm: key and IV sizes, the key and IV set or generated, and the encryptor or
 * decryptor built from them.
 */
public abstract class KeyedCipher {
    /**
     * Empty by default, which fits treats as allowing any size, so only minKeySize then limits a
     * key.
     */
    protected KeySizeRange[] keySizes = new KeySizeRange[0];
    protected KeySizeRange[] ivSizes = new KeySizeRange[0];
    protected int blockBits;
    protected int ivBits;
    protected int keyBits;
    protected byte[] key;
    protected byte[] iv;
    protected int feedbackSize;
    protected int padSize;
    protected int minKeySize;

    /** Takes the key when its length in bits is one the algorithm allows. */
    public void setKey(byte[] key) throws InvalidParameterException {
        // Sizes are compared in bits: a 16-byte key is 128.
        int bits = key.length * 8;
        if (bits < minKeySize || !fits(keySizes, bits)) {
            throw new InvalidParameterException("Invalid key size: " + bits + " bits.");
        }
        // Copied so that later changes to the caller's array don't reach the stored key.
        this.key = key.clone();
        this.keyBits = bits;
    }

    public void setIv(byte[] iv) throws InvalidParameterException {
        this.iv = iv.clone();
    }

    public void setBlockSize(int blockSize) throws InvalidParameterException {
        this.blockBits = blockSize;
    }

    public void setFeedbackSize(int feedbackSize) {
        this.feedbackSize = feedbackSize;
    }

    public void setPadSize(int padSize) {
        this.padSize = padSize;
    }

    public void setMinKeySize(int minKeySize) {
        this.minKeySize = minKeySize;
    }

    /** The encryptor, after generating the key and IV when none was set. */
    public CipherEngine getEncryptor() throws InvalidParameterException {
        prepare();
        return createEncryptor(key, iv);
    }

    public CipherEngine getDecryptor() throws InvalidParameterException {
        prepare();
        return createDecryptor(key, iv);
    }

    /**
     * Runs before every engine build, so a key that was set or generated earlier is reused by
     * later calls.
     */
    private void prepare() throws InvalidParameterException {
        if (key == null) {
            generateKey();
        }
        if (iv == null && ivBits > 0) {
            generateIv();
        }
    }

    /**
     * Step 0 allows only the two ends: with 128..256 step 0, 256 passes and 192 fails. Otherwise
     * the size must be min plus a multiple of step: 128..256 step 64 gives 128, 192 and 256.
     */
    private static boolean fits(KeySizeRange[] ranges, int bits) {
        if (ranges.length == 0) {
            return true;
        }
        for (KeySizeRange range : ranges) {
            if (bits >= range.getMinSize() && bits <= range.getMaxSize()
                    && (range.getStepSize() == 0 ? bits == range.getMinSize() || bits == range.getMaxSize()
                        : (bits - range.getMinSize()) % range.getStepSize() == 0)) {
                return true;
            }
        }
        return false;
    }

    public abstract void generateKey() throws InvalidParameterException;

    public abstract void generateIv() throws InvalidParameterException;

    public abstract CipherEngine createEncryptor(byte[] key, byte[] iv) throws InvalidParameterException;

    public abstract CipherEngine createDecryptor(byte[] key, byte[] iv) throws InvalidParameterException;
}
