package SolraRex;

/**
 * A run of consecutive packet numbers, start to end inclusive.
 */
class PacketRange {
    long start;
    long end;

    PacketRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long size() {
        // Both ends are inclusive: the run 5 to 7 gives 3.
        return end - start + 1L;
    }
}
