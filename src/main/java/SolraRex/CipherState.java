package SolraRex;

import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * Salsa20 keystream state, handed on to Bouncy Castle's Salsa20 engine.
 */
class CipherState {
    private org.bouncycastle.crypto.engines.Salsa20Engine engine;

    /** Keys the engine with the rounds given and skips counter 64-byte blocks. */
    void init(byte[] key, byte[] iv, long counter, int rounds, int mode) throws InvalidParameterException {
        try {
            // Bouncy Castle takes only a positive, even number of rounds and throws
            // IllegalArgumentException for any other.
            engine = new org.bouncycastle.crypto.engines.Salsa20Engine(rounds);
            engine.init(true, new ParametersWithIV(new KeyParameter(key), iv));
            if (counter > 0) {
                // Bouncy Castle's skip counts bytes, so the block counter is scaled by 64. For
                // example, a counter of 2 skips 128 bytes. A counter of zero or below skips
                // nothing.
                engine.skip(counter * 64);
            }
        } catch (IllegalArgumentException e) {
            // Bad key or iv lengths (the key must be 16 or 32 bytes, the iv 8) surface here as the
            // driver's exception.
            throw new InvalidParameterException(e.getMessage());
        }
    }

    /** XORs the keystream into the block in place. */
    void process(byte[] block) {
        // The keystream position carries over from call to call, so blocks must be passed in
        // stream order.
        engine.processBytes(block, 0, block.length, block, 0);
    }
}
