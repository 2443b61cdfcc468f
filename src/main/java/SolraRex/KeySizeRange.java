package SolraRex;

/**
 * A range of key or block sizes in bits: from the minimum to the maximum in steps (0 when only
 * the ends are allowed).
 */
public class KeySizeRange {
    private final int minSize;
    private final int maxSize;
    private final int stepSize;

    /**
     * Bounds are in bits and inclusive; with stepSize 0 KeyedCipher accepts only minSize.
     */
    public KeySizeRange(int minSize, int maxSize, int stepSize) {
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.stepSize = stepSize;
    }

    public int getMinSize() {
        return minSize;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getStepSize() {
        return stepSize;
    }
}
