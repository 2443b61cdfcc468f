package SolraRex;

/**
 * CAST5 (CAST-128) in CBC mode with PKCS#5 padding (Bouncy Castle).
 */
public class Cast5Cipher extends JdkKeyedCipher {
    public Cast5Cipher() {
        super("CAST5/CBC/PKCS5Padding", "CAST5", BC, 64, 64, 128, new KeySizeRange(40, 128, 8));
    }
}
