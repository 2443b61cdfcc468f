package SolraRex;

/**
 * Random keys, IVs and nonces from the default SeededRandom.
 */
public final class RandomUtil {
    /**
     * One generator shared by every caller of this class.
     */
    private static final SeededRandom RANDOM = new SeededRandom();

    private RandomUtil() {
    }

    public static byte[] randomBytes(int count) {
        // A count of zero gives an empty array.
        byte[] bytes = new byte[count];
        RANDOM.fill(bytes);
        return bytes;
    }
}
