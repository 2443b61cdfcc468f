package SolraRex;

/**
 * ChaCha20-Poly1305 AEAD (RFC 8439: 256-bit key, 96-bit nonce, 128-bit tag) through the JDK.
 */
public class ChaCha20Poly1305Cipher extends JdkKeyedCipher {
    private long initialCounter;
    private int variant;

    public ChaCha20Poly1305Cipher() {
        // The key algorithm is plain ChaCha20, with the same 96-bit nonce and fixed 256-bit key as
        // ChaCha20Cipher.
        super("ChaCha20-Poly1305", "ChaCha20", null, 512, 96, 256, new KeySizeRange(256, 256, 0));
    }

    public void setInitialCounter(long counter) {
        this.initialCounter = counter;
    }

    public void setVariant(int variant) {
        this.variant = variant;
    }
}
