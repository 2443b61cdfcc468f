package SolraRex;

import java.util.Vector;

/**
 * Packet numbers held as runs (PacketRange), lowest first, neighbouring runs merged.
 */
class PacketRangeSet {
    private final Vector ranges = new Vector();

    /** Adds the number; false when it was already in the set. */
    public boolean add(long n) {
        int i = 0;
        // Skips the runs that end below n - 1. The run found is the first one n can touch or fall
        // inside.
        while (i < ranges.size() && ((PacketRange) ranges.get(i)).end < n - 1) {
            i++;
        }
        // Either the set is empty or n lies at least 2 above every run, so n starts a new highest
        // run.
        if (i == ranges.size()) {
            ranges.add(new PacketRange(n, n));
            return true;
        }
        PacketRange r = (PacketRange) ranges.get(i);
        if (n >= r.start && n <= r.end) {
            return false;
        }
        if (n == r.end + 1) {
            r.end = n;
            // Filling a gap of one joins two runs: {1-3, 5-6} plus 4 gives {1-6}.
            if (i + 1 < ranges.size() && ((PacketRange) ranges.get(i + 1)).start == n + 1) {
                r.end = ((PacketRange) ranges.get(i + 1)).end;
                ranges.remove(i + 1);
            }
        } else if (n == r.start - 1) {
            // The run before this one ends below n - 1, so extending this run downward can never
            // join two runs.
            r.start = n;
        } else {
            // n lies below run i with a gap between them, so a new run goes in before it, keeping
            // the order.
            ranges.add(i, new PacketRange(n, n));
        }
        return true;
    }

    /**
     * Removes the numbers of the given start/end pairs; returns the runs that were in the set as
     * flat start/end pairs of Long.
     */
    public Vector removeRanges(long[] pairs) {
        Vector removed = new Vector();
        for (int p = 0; p + 1 < pairs.length; p += 2) {
            // A pair may come in either order. An odd last number is ignored.
            long from = Math.min(pairs[p], pairs[p + 1]);
            long to = Math.max(pairs[p], pairs[p + 1]);
            for (int i = 0; i < ranges.size(); i++) {
                PacketRange r = (PacketRange) ranges.get(i);
                if (r.end < from || r.start > to) {
                    continue;
                }
                removed.add(Long.valueOf(Math.max(r.start, from)));
                removed.add(Long.valueOf(Math.min(r.end, to)));
                // Removing the middle of a run splits it in two: {1-10} less 4-6 leaves {1-3,
                // 7-10}.
                if (r.start < from && r.end > to) {
                    ranges.add(i + 1, new PacketRange(to + 1, r.end));
                    r.end = from - 1;
                    // Skips the new upper half, which lies above to.
                    i++;
                } else if (r.start < from) {
                    r.end = from - 1;
                } else if (r.end > to) {
                    r.start = to + 1;
                } else {
                    // The run lies wholly inside the removed span. The i-- keeps the next run from
                    // being skipped.
                    ranges.remove(i--);
                }
            }
        }
        return removed;
    }

    /** The highest run, or null when the set is empty. */
    public PacketRange getLastRange() {
        return ranges.isEmpty() ? null : (PacketRange) ranges.lastElement();
    }

    public boolean isEmpty() {
        return ranges.isEmpty();
    }

    /** The runs, lowest first (the live list). */
    public Vector getRanges() {
        return ranges;
    }
}
