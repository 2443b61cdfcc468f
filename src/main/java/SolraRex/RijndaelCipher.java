package SolraRex;

/**
 * Rijndael with its 128-bit block, in CBC mode with PKCS#5 padding (Bouncy Castle); its static
 * helpers run one block of 16, 24 or 32 bytes.
 */
public class RijndaelCipher extends JdkKeyedCipher {
    /**
     * Keeps the key in roundKeys for processBlock and returns the round count for the key and
     * block size (in bytes).
     */
    static int expandKey(byte[] key, int blockSize, int[] roundKeys, int[] inverseKeys) {
        KeyPacking.pack(key, roundKeys);
        // Worked numbers: a 16-byte key with a 16-byte block gives 16 / 4 + 6 = 10 rounds, and a
        // 32-byte key gives 14.
        return Math.max(key.length, blockSize) / 4 + 6;
    }

    /** Encrypts the block in place with Bouncy Castle's Rijndael engine of that block size. */
    static void processBlock(byte[] block, int[] roundKeys, int rounds, int blockSize) {
        // The engine takes the block size in bits, so 16 bytes gives 128.
        org.bouncycastle.crypto.engines.RijndaelEngine engine = new org.bouncycastle.crypto.engines.RijndaelEngine(blockSize * 8);
        engine.init(true, new org.bouncycastle.crypto.params.KeyParameter(KeyPacking.unpack(roundKeys)));
        engine.processBlock(block, 0, block, 0);
    }

    public RijndaelCipher() {
        // Key sizes run from 128 to 256 bits in steps of 64: 128, 192 or 256.
        super("Rijndael/CBC/PKCS5Padding", "Rijndael", BC, 128, 128, 256, new KeySizeRange(128, 256, 64));
    }
}
