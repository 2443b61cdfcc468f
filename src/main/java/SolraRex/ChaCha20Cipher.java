/*
 * Sets up the JDK's ChaCha20 cipher through JdkKeyedCipher; parameters pairs each nonce with the
 * stored initial counter, so a counter set before parameters runs is the one used.
 */
package SolraRex;

import java.security.spec.AlgorithmParameterSpec;
import javax.crypto.spec.ChaCha20ParameterSpec;

/**
 * ChaCha20 (RFC 8439: 256-bit key, 96-bit nonce, 32-bit block counter) through the JDK.
 */
public class ChaCha20Cipher extends JdkKeyedCipher {
    private long initialCounter;
    private int variant;

    public ChaCha20Cipher() {
        super("ChaCha20", "ChaCha20", null, 512, 96, 256, new KeySizeRange(256, 256, 0));
    }

    public void setInitialCounter(long counter) {
        this.initialCounter = counter;
    }

    public void setVariant(int variant) {
        this.variant = variant;
    }

    @Override
    protected AlgorithmParameterSpec parameters(byte[] iv) {
        // The cast keeps only the low 32 bits of the counter.
        return new ChaCha20ParameterSpec(iv, (int) initialCounter);
    }
}
