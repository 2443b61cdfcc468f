/*
 * Array-based binary min-heap of HeapEntry items ordered by weight. The constructor loads the
 * nonzero weights with their positions and heapifies bottom-up. extractMin moves the last entry to
 * the root and sifts it down, and insert bubbles a new entry up.
 */
package SolraRex;

class WeightHeap
{
    /**
     * Weight assumed for a missing child in siftDown.
     */
    public static int INFINITY = 50000000; // 50 million
    HeapEntry[] entries;
    public int size = 0;

    /**
     * Swaps x with its lighter child and recurses until neither child is lighter.
     */
    private void siftDown(int x)
    {
        int left, right, min;

        left = (2 * x + 1) < size ? entries[2 * x + 1].weight : INFINITY;
        right = (2 * x + 2) < size ? entries[2 * x + 2].weight : INFINITY;
        min = x;
        if (left < entries[x].weight) min = 2 * x + 1;
        if (right < entries[min].weight) min = 2 * x + 2;
        if (min != x)
        {
            HeapEntry temp = entries[x];
            entries[x] = entries[min];
            entries[min] = temp;
            siftDown(min);
        }
    }

    // two phase heap creation
    public WeightHeap(short[] weights, int maxSize) throws KeyException
    {
        // maxSize must cover every nonzero weight plus any later inserts, and fewer than two
        // entries throws. E.g. weights {0,5,3} give entries (5,1) and (3,2), which sifting then
        // swaps.
        entries = new HeapEntry[maxSize];
        size = 0;
        for (int x = 0; x < weights.length; ++x)
            if (weights[x] != 0)
                entries[size++] = new HeapEntry(weights[x], x);
        if (size < 2) throw new KeyException(132, "Trivial heap exception.");
        for (int x = size / 2 - 1; x >= 0; --x)
            siftDown(x);
    }

    public HeapEntry extractMin() throws KeyException
    {
        if (size < 1) throw new KeyException(199, "extract attempted of empty heap");
        HeapEntry min = entries[0];
        entries[0] = entries[size - 1];
        size--;
        siftDown(0);
        return min;
    }

    public void insert(HeapEntry newEntry) throws KeyException
    {
        int x;

        if (size == entries.length) throw new KeyException(199, "heap too large");
        x = ++size - 1; // point at newly created empty slot
        while (x > 0 && entries[(x - 1) / 2].weight > newEntry.weight)
        {
            entries[x] = entries[(x - 1) / 2];
            x = (x - 1) / 2;
        }
        entries[x] = newEntry;
    }
}
