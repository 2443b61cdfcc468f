package SolraRex;

import java.util.Arrays;

/**
 * A row that stands for a key: rows of equal values have equal hash codes and are equal.
 */
public class BaseRow extends Row {

    /**
     * @param capacity the number of cells the row is expected to get (a hint)
     */
    public BaseRow(int capacity) {
        // The capacity is ignored.
        super();
    }

    /**
     * The cell at the 0-based position.
     */
    public Attribute attributeAt(int index) {
        return getAt(index);
    }

    @Override
    public int hashCode() {
        // Hash and equality follow the cell values, so a row must not change while it is a key in
        // a hash map or set.
        return Arrays.hashCode(values());
    }

    @Override
    public boolean equals(Object other) {
        // Only another BaseRow can be equal, so a plain Row never equals a BaseRow.
        return other instanceof BaseRow && Arrays.equals(values(), ((BaseRow) other).values());
    }
}
