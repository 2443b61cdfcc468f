package SolraRex;

import org.bouncycastle.crypto.engines.TwofishEngine;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * The decrypting Twofish engine beside CipherStream (16-byte block), handed on to Bouncy Castle.
 */
class DecryptStream extends BlockCipherMode {
    private final TwofishEngine engine = new TwofishEngine();

    DecryptStream(byte[] key, byte[] iv, int mode, int padding, int options) {
        super(iv, 16, 16, mode, padding, options);
        // false selects decryption in Bouncy Castle's init.
        engine.init(false, new KeyParameter(key));
        initialized = true;
        // Both flags are set here because the key is already given.
        started = true;
    }

    @Override
    protected void cipherBlock() throws Exception {
        // Twofish works on one 16-byte block, decrypted in place in workBlock.
        engine.processBlock(workBlock, 0, workBlock, 0);
    }
}
