/*
 * Sets up a Salsa20 cipher with a key size range of 128 to 256 bits, a 512-bit IV and 20 rounds by
 * default. Encryptors and decryptors are the same adapter type. Each is given the key, the IV and
 * the engine's current state, variant, counter, rounds and mode.
 */
package SolraRex;

public class Salsa20Engine extends Salsa20Base {
    protected long counter = 0;
    private int rounds = 0;
    private int mode = 1;

    public Salsa20Engine() {
        this.keySizes = new KeySizeRange[] { new KeySizeRange(128, 256, 128), };

        this.ivSizes = new KeySizeRange[] { new KeySizeRange(512, 512, 0), };

        this.blockBits = 512;
        this.ivBits = 512;
        this.keyBits = 256;

        this.rounds = 20;
        this.variant = 1;
    }

    /**
     * Only 8, 12 or 20 rounds are accepted; any other value throws and leaves the current count
     * unchanged.
     */
    public void setRounds(int rounds) throws InvalidParameterException {
        if (rounds != 8 && rounds != 12 && rounds != 20) {
            throw new InvalidParameterException("The number of rounds must be 8, 12, or 20.");
        }
        this.rounds = rounds;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void setIv(byte[] iv) {
        // The IV is cloned, so later changes to the caller's array do not reach the engine; a null
        // IV throws.
        this.iv = iv.clone();
    }

    @Override
    public void generateKey() throws InvalidParameterException {
        // With keyBits at 256 this generates a 32-byte random key; generateIv likewise makes a
        // 64-byte IV from ivBits of 512.
        this.setKey(RandomUtil.randomBytes(this.keyBits / 8));
    }

    @Override
    public void generateIv() throws InvalidParameterException {
        this.setIv(RandomUtil.randomBytes(this.ivBits / 8));
    }

    @Override
    public CipherEngine createDecryptor(byte[] key, byte[] iv) throws InvalidParameterException {
        // Encryptor and decryptor are built identically, so the adapter receives no direction from
        // this call.
        return new CipherEngineAdapter(key, iv, this.state, this.variant, this.counter, this.rounds, this.mode);
    }

    @Override
    public CipherEngine createEncryptor(byte[] key, byte[] iv) throws InvalidParameterException {
        return new CipherEngineAdapter(key, iv, this.state, this.variant, this.counter, this.rounds, this.mode);
    }
}
