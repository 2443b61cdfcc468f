package SolraRex;

/**
 * A QUIC ACK frame (types 2 and 3): the ack delay and the acknowledged ranges as flat
 * start/end pairs, newest first.
 */
class AckFrame extends TlvElement {
    /** The most bytes an ACK frame may take in a packet. */
    static final int MAX_SIZE = 1000;

    int ackDelay = 0;
    long[] ranges = new long[0];

    public long getLargestAcked() {
        // ranges[1] is the end of the newest pair, the largest number acknowledged; -1 when there
        // is no pair.
        return ranges.length < 2 ? -1L : ranges[1];
    }

    public boolean isAcked(long packetNumber) {
        // Both ends are inclusive; a trailing odd entry is never read.
        for (int i = 0; i + 1 < ranges.length; i += 2) {
            if (packetNumber >= ranges[i] && packetNumber <= ranges[i + 1]) {
                return true;
            }
        }
        return false;
    }

    /** The delay in milliseconds as the frame carries it: microseconds shifted right by the exponent. */
    static long encodeAckDelay(long delayMillis, int exponent) {
        // For example 25 ms with exponent 3 gives 25000 >> 3 = 3125; a negative delay counts as 0.
        return (Math.max(delayMillis, 0L) * 1000L) >> exponent;
    }

    /** How many of the start/end pairs (newest first) fit in an ACK frame of MAX_SIZE bytes. */
    static int countFittingRanges(long[] ranges, long ackDelay) {
        if (ranges.length < 2) {
            return 0;
        }
        // The first pair always counts, even when it alone passes MAX_SIZE.
        int size = 1 + varIntSize(ranges[1]) + varIntSize(ackDelay) + 2 + varIntSize(ranges[1] - ranges[0]);
        int count = 1;
        for (int i = 2; i + 1 < ranges.length; i += 2) {
            // Each further pair adds its gap below the previous start and its length; e.g.
            // previous start 100, this end 90 gives gap 8.
            int more = varIntSize(ranges[i - 2] - ranges[i + 1] - 2) + varIntSize(ranges[i + 1] - ranges[i]);
            if (size + more > MAX_SIZE) {
                break;
            }
            size += more;
            count++;
        }
        return count;
    }

    private static int varIntSize(long v) {
        // For example 63 takes 1 byte, 64 takes 2, and 16384 takes 4.
        return v < 64 ? 1 : v < 16384 ? 2 : v < 1073741824L ? 4 : 8;
    }
}
