package SolraRex;

/**
 * Twofish in CBC mode with PKCS#5 padding (Bouncy Castle).
 */
public class CipherTables extends JdkKeyedCipher {
    public CipherTables() {
        // The key may be 128, 192 or 256 bits. The block and the IV are 128 bits.
        super("Twofish/CBC/PKCS5Padding", "Twofish", BC, 128, 128, 256, new KeySizeRange(128, 256, 64));
    }
}
