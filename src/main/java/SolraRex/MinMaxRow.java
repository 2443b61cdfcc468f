package SolraRex;

/**
 * The smallest and largest value of an integer key and the number of rows holding it.
 */
public class MinMaxRow {
    private final long min;
    private final long max;
    private final int count;

    public MinMaxRow(long min, long max, int count) {
        this.min = min;
        this.max = max;
        this.count = count;
    }

    public long getMin() {
        return min;
    }

    public long getMax() {
        return max;
    }

    public int getCount() {
        return count;
    }
}
