package SolraRex;

/**
 * Blowfish in CBC mode with PKCS#5 padding (JDK).
 */
public class BlowfishCipher extends JdkKeyedCipher {
    public BlowfishCipher() {
        // Blowfish allows keys of 32 to 448 bits, in whole bytes.
        super("Blowfish/CBC/PKCS5Padding", "Blowfish", null, 64, 64, 128, new KeySizeRange(32, 448, 8));
    }
}
