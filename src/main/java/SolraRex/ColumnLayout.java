package SolraRex;

/**
 * Which cells of a row a node reads: slot i of the node is the cell at position get(i) of the row.
 */
public class ColumnLayout {
    private final int[] positions;

    /**
     * The layout of size slots, slot i reading cell i.
     */
    public ColumnLayout(int size) {
        // A negative size gives an empty layout.
        positions = new int[Math.max(size, 0)];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = i;
        }
    }

    public int getSize() {
        return positions.length;
    }

    /**
     * The position of the cell the slot reads.
     */
    public int get(int slot) {
        // A slot outside 0 to getSize() - 1 throws ArrayIndexOutOfBoundsException.
        return positions[slot];
    }

    /**
     * A copy of the layout with size slots: the slots it has keep their cells, new ones read the
     * cell of their own number.
     */
    public static ColumnLayout resize(int size, ColumnLayout layout) {
        ColumnLayout resized = new ColumnLayout(size);
        // Growing keeps the old slots and adds slots that read their own number. For example,
        // resize(4, [2, 0]) gives [2, 0, 2, 3]. Shrinking drops the trailing slots.
        System.arraycopy(layout.positions, 0, resized.positions, 0, Math.min(size, layout.positions.length));
        return resized;
    }
}
