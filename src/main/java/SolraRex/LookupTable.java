package SolraRex;

/**
 * The lookup table of a set of packet buffers, sized for n buffers; its members come with their
 * callers.
 */
class LookupTable {
    final int capacity;

    LookupTable(int capacity) {
        this.capacity = capacity;
    }
}
