package SolraRex;

import org.bouncycastle.crypto.engines.TEAEngine;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * The TEA block transform (64-bit block, 128-bit key), handed on to Bouncy Castle's TEA engine.
 * The state is the key as four big-endian ints.
 */
final class BlockTransform {
    private BlockTransform() {
    }

    /**
     * key needs at least 16 bytes and state 4 ints. Key bytes 0 to 3 become state[0], high byte
     * first.
     */
    static void expandKey(byte[] key, int[] state) {
        for (int i = 0; i < 4; i++) {
            state[i] = ((key[4 * i] & 0xff) << 24) | ((key[4 * i + 1] & 0xff) << 16)
                    | ((key[4 * i + 2] & 0xff) << 8) | (key[4 * i + 3] & 0xff);
        }
    }

    static void encrypt(byte[] block, int[] state) {
        run(true, block, state);
    }

    static void decrypt(byte[] block, int[] state) {
        run(false, block, state);
    }

    /**
     * The key bytes are rebuilt from state, and a new engine is made for each block. Nothing
     * carries over between calls.
     */
    private static void run(boolean encrypt, byte[] block, int[] state) {
        byte[] key = new byte[16];
        for (int i = 0; i < 4; i++) {
            key[4 * i] = (byte) (state[i] >>> 24);
            key[4 * i + 1] = (byte) (state[i] >>> 16);
            key[4 * i + 2] = (byte) (state[i] >>> 8);
            key[4 * i + 3] = (byte) state[i];
        }
        TEAEngine engine = new TEAEngine();
        engine.init(encrypt, new KeyParameter(key));
        // Works in place on the first 8 bytes of block.
        engine.processBlock(block, 0, block, 0);
    }
}
