package SolraRex;

/**
 * IDEA in CBC mode with PKCS#5 padding (Bouncy Castle).
 */
public class IdeaCipher extends JdkKeyedCipher {
    public IdeaCipher() {
        // 64-bit block and IV and a 128-bit key only, through the Bouncy Castle provider.
        super("IDEA/CBC/PKCS5Padding", "IDEA", BC, 64, 64, 128, new KeySizeRange(128, 128, 0));
    }
}
