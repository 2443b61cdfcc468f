package SolraRex;

/**
 * DES in CBC mode with PKCS#5 padding (JDK).
 */
public class DesCipher extends JdkKeyedCipher {
    public DesCipher() {
        // KeySizeRange(64, 64, 0) allows a single key size: 64 bits.
        super("DES/CBC/PKCS5Padding", "DES", null, 64, 64, 64, new KeySizeRange(64, 64, 0));
    }
}
