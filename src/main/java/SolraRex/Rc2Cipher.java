package SolraRex;

/**
 * RC2 in CBC mode with PKCS#5 padding (JDK).
 */
public class Rc2Cipher extends JdkKeyedCipher {
    public Rc2Cipher() {
        // Keys of 40 to 1024 bits, in steps of 8 bits.
        super("RC2/CBC/PKCS5Padding", "RC2", null, 64, 64, 128, new KeySizeRange(40, 1024, 8));
    }
}
