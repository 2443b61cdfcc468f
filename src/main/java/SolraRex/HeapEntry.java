package SolraRex;

/**
 * An entry of a WeightHeap: a weight and the index it stands for.
 */
class HeapEntry {
    /**
     * Both fields are public and can change after the entry is built.
     */
    public int weight;
    public int index;

    HeapEntry(int weight, int index) {
        this.weight = weight;
        this.index = index;
    }
}
