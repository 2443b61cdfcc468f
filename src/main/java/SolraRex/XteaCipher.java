package SolraRex;

/**
 * XTEA in CBC mode with PKCS#5 padding (Bouncy Castle, which serves the standard 32 cycles).
 */
public class XteaCipher extends JdkKeyedCipher {
    private int variant;

    public XteaCipher() {
        super("XTEA/CBC/PKCS5Padding", "XTEA", BC, 64, 64, 128, new KeySizeRange(128, 128, 0));
    }

    /** Only the standard 32 cycles are served. */
    public void setRounds(int rounds) throws InvalidParameterException {
        // Any other count throws. 32 is accepted but not stored, because the cycle count is fixed.
        if (rounds != 32) {
            throw new InvalidParameterException("Only 32 rounds are supported.");
        }
    }

    public void setVariant(int variant) {
        this.variant = variant;
    }
}
