package SolraRex;

/**
 * AES in CBC mode with PKCS#5 padding (JDK).
 */
public class AesCipher extends JdkKeyedCipher {
    public AesCipher() {
        // No provider named, unlike the Bouncy Castle ciphers.
        super("AES/CBC/PKCS5Padding", "AES", null, 128, 128, 256, new KeySizeRange(128, 256, 64));
    }
}
