package SolraRex;

/**
 * Triple DES (DESede) in CBC mode with PKCS#5 padding (JDK).
 */
public class TripleDesCipher extends JdkKeyedCipher {
    public TripleDesCipher() {
        // Keys of 192 bits only: the range allows no other size.
        super("DESede/CBC/PKCS5Padding", "DESede", null, 64, 64, 192, new KeySizeRange(192, 192, 0));
    }
}
