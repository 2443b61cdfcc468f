package SolraRex;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the row engine: its cells as Attributes, by position. The processors keep the state
 * of a group or partition in such a row too, one cell per aggregate.
 */
public class Row {
    private final List<Attribute> cells;

    public Row() {
        this.cells = new ArrayList<Attribute>();
    }

    /**
     * A row of the values, each with its java.sql.Types code (types may be null or shorter, the
     * type is then taken from the value).
     */
    public Row(Object[] values, int[] types) {
        this.cells = new ArrayList<Attribute>(values.length);
        for (int i = 0; i < values.length; i++) {
            // Types that are missing or run short fall back to each value's own type; with a
            // one-element types array, only the first value takes its type from there.
            int type = types != null && i < types.length ? types[i] : CellValue.typeOf(values[i]);
            cells.add(new CellValue(values[i], type));
        }
    }

    public int size() {
        return cells.size();
    }

    /**
     * The cell at the 0-based position.
     */
    public Attribute getAt(int index) {
        return cells.get(index);
    }

    /**
     * Puts the cell at the position: replaces the cell there, or appends it when the position is
     * the size of the row.
     */
    public void setAt(int index, Attribute cell) {
        // Only the exact size appends; a larger index throws from ArrayList.set.
        if (index == cells.size()) {
            cells.add(cell);
        } else {
            cells.set(index, cell);
        }
    }

    public void addAttribute(Attribute cell) {
        cells.add(cell);
    }

    /**
     * Drops every cell.
     */
    public void clear() {
        cells.clear();
    }

    /**
     * The values of the cells.
     */
    public Object[] values() {
        Object[] values = new Object[cells.size()];
        for (int i = 0; i < values.length; i++) {
            // A null cell gives a null value instead of throwing.
            values[i] = cells.get(i) == null ? null : cells.get(i).getValue();
        }
        return values;
    }
}
