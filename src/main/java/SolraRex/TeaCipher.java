package SolraRex;

/**
 * TEA in CBC mode with PKCS#5 padding (Bouncy Castle, which serves the standard 32 cycles).
 */
public class TeaCipher extends JdkKeyedCipher {
    public TeaCipher() {
        super("TEA/CBC/PKCS5Padding", "TEA", BC, 64, 64, 128, new KeySizeRange(128, 128, 0));
    }

    /** Only the standard 32 cycles are served. */
    public void setRounds(int rounds) throws InvalidParameterException {
        // Any other count fails; 32 changes nothing, since 32 is all the cipher runs.
        if (rounds != 32) {
            throw new InvalidParameterException("Only 32 rounds are supported.");
        }
    }
}
