package SolraRex;

/**
 * RC4 (ARCFOUR) stream cipher (JDK).
 */
public class Rc4Cipher extends JdkKeyedCipher {
    public Rc4Cipher() {
        // ARCFOUR is the JDK's name for RC4; same key range as RC2.
        super("ARCFOUR", "ARCFOUR", null, 8, 0, 128, new KeySizeRange(40, 1024, 8));
    }
}
