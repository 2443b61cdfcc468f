package SolraRex;

/**
 * AES-OCB with a 96-bit nonce and a 128-bit tag (Bouncy Castle).
 */
public class AesOcbCipher extends JdkKeyedCipher {
    public AesOcbCipher() {
        // Named provider BC; key sizes 128 to 256 bits in steps of 64.
        super("AES/OCB/NoPadding", "AES", BC, 128, 96, 256, new KeySizeRange(128, 256, 64));
    }
}
