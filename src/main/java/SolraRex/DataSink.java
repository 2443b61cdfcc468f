package SolraRex;

/**
 * Base of the byte sinks.
 */
abstract class DataSink {
    /**
     * A count as an int, held at Integer.MAX_VALUE when it is larger.
     */
    protected int toInt(long value) {
        // Only the upper end is held, e.g. 3000000000 gives 2147483647.
        return value > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) value;
    }
}
