/*
 * Hands out handles keyed by long ids. The low two bits of each id hold two flags and the higher
 * bits come from a running counter. Before each insert, a per-flag-pair cap is checked. The four
 * caps map to flag pairs one way, or swapped when the owner is reversed. Removed and cleared ids
 * go to a free list that containsFreeId searches, and allocate does not draw from it.
 */
package SolraRex;

import java.util.Hashtable;
import java.util.Vector;

class HandleCache {
    private Hashtable entries = new Hashtable();
    private long nextId = 0L;
    private HandleOwner owner = null;

    private Vector freeIds = new Vector();
    private long maxSizeA = 0L;
    private long maxSizeB = 0L;
    private long maxSizeC = 0L;
    private long maxSizeD = 0L;

    public HandleCache(HandleOwner owner) {
        this.owner = owner;
    }

    public Handle allocate(boolean main, boolean top) {
        long id = nextIdFlags(main, top);
        return put(id);
    }

    /**
     * Returns null when the cap for the id's flag pair is already reached; with all caps left at
     * their default of 0, every put returns null.
     */
    public Handle put(long id) {
        if (!hasCapacity(id))
            return null;

        Handle h = new Handle(owner, id);
        Monitors.put(entries, Long.valueOf(id), h);

        return h;
    }

    public Handle get(long id) {
        return (Handle) Monitors.get(entries, Long.valueOf(id));
    }

    public void remove(long id) {
        entries.remove(Long.valueOf(id));
        freeIds.add(Long.valueOf(id));
    }

    public void clear() {
        KeyIterator it = Monitors.iterator(entries);
        while (it.hasNext()) {
            // Iterating the table yields its Long keys, and each is recorded as free before the
            // table is emptied.
            freeIds.add(((Long) it.next()).longValue());
        }
        entries.clear();
    }

    public boolean containsFreeId(long id) {
        for (int i = 0; i < freeIds.size(); i++) {
            if (((Long) freeIds.get(i)).longValue() == id) {
                return true;
            }
        }
        return false;
    }

    public long getMaxSizeA() {
        return maxSizeA;
    }

    public void setMaxSizeA(long maxSizeA) {
        this.maxSizeA = maxSizeA;
    }

    public long getMaxSizeB() {
        return maxSizeB;
    }

    public void setMaxSizeB(long maxSizeB) {
        this.maxSizeB = maxSizeB;
    }

    public long getMaxSizeC() {
        return maxSizeC;
    }

    public void setMaxSizeC(long maxSizeC) {
        this.maxSizeC = maxSizeC;
    }

    public long getMaxSizeD() {
        return maxSizeD;
    }

    public void setMaxSizeD(long maxSizeD) {
        this.maxSizeD = maxSizeD;
    }

    private boolean hasCapacity(long id) {
        // The low two bits pick the cap: 0 uses A, 1 uses C, 2 uses B and 3 uses D; when the owner
        // is reversed, A swaps with C and B swaps with D.
        int flags = (int) (id & 3L);
        int size = countByTag(flags);
        long maxSize = 0L;

        if (flags == 0) {
            maxSize = owner.isReversed() ? getMaxSizeC() : getMaxSizeA();
        } else if (flags == 1) {
            maxSize = owner.isReversed() ? getMaxSizeA() : getMaxSizeC();
        } else if (flags == 2) {
            maxSize = owner.isReversed() ? getMaxSizeD() : getMaxSizeB();
        } else {
            maxSize = owner.isReversed() ? getMaxSizeB() : getMaxSizeD();
        }

        return size < maxSize;
    }

    /**
     * Counts the stored ids whose low two bits equal tag, scanning every entry on each call.
     */
    private int countByTag(int tag) {
        int sum = 0;
        KeyIterator it = Monitors.iterator(entries);

        long val;
        while (it.hasNext()) {
            val = ((Long) it.next()).longValue();
            if ((val & 3L) == tag)
                sum++;

        }

        return sum;
    }

    private long nextIdFlags(boolean main, boolean top) {
        // The counter is shifted to leave two flag bits and the sign bit is masked off. Example:
        // nextId 5 with main and top both false gives 20, then 21, then 23, so the low bits are
        // binary 11.
        long val = nextId << 2;
        val = val & 0x7FFFFFFFFFFFFFFFL;

        // 00, 01, 10, 11
        if (!top)
            val++;
        if (!main)
            val += 2L;
        nextId++;
        return val;
    }
}
