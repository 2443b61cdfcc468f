package SolraRex;

/**
 * A range of positions from min to max, both included.
 */
public class ValueRange {
    private final int min;
    private final int max;

    public ValueRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }
}
