package SolraRex;

import org.bouncycastle.crypto.engines.TwofishEngine;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * The Twofish block transform (128-bit block), handed on to Bouncy Castle's Twofish engine. The
 * key schedule array keeps the key (its length, then its bytes packed big-endian), from which the
 * engine is keyed.
 */
final class Cipher {
    private Cipher() {
    }

    static void expandKey(byte[] key, int[] keySchedule, int[] lookupTable) {
        // Only the packed key is kept here. Every process call keys a fresh engine from it.
        KeyPacking.pack(key, keySchedule);
    }

    /** Encrypts the block in place. */
    static void process(byte[] block, int[] keySchedule, int[] lookupTable) {
        // A new engine per block means calls share no state. The block must hold at least 16
        // bytes.
        TwofishEngine engine = new TwofishEngine();
        engine.init(true, new KeyParameter(KeyPacking.unpack(keySchedule)));
        engine.processBlock(block, 0, block, 0);
    }
}
