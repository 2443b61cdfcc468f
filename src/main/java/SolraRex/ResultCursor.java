package SolraRex;

import java.util.Vector;

/**
 * Reads the rows of a temporary table one after the other: next moves to the next row, getString
 * reads a value of the row by column position (from 0).
 */
public class ResultCursor {
    private final Column[] columns;
    private final Vector<Vector<String>> rows;
    /**
     * -1 is before the first row, so getString returns null until next has been called.
     */
    private int row = -1;

    ResultCursor(Column[] columns, Vector<Vector<String>> rows) {
        this.columns = columns;
        this.rows = rows;
    }

    public boolean next() {
        // Past the end the position stays at the size, so later calls keep returning false and
        // getString keeps returning null.
        if (row + 1 >= rows.size()) {
            row = rows.size();
            return false;
        }
        row++;
        return true;
    }

    /** The value at the column position in the current row, or null. */
    public String getString(int column) {
        if (row < 0 || row >= rows.size() || column < 0) {
            return null;
        }
        Vector<String> values = rows.get(row);
        return column < values.size() ? values.get(column) : null;
    }

    /** The position of the named column (case ignored), or -1. */
    public int getColumnIndex(String name) {
        // The first of several equally named columns wins; a null name matches none.
        for (int i = 0; i < columns.length; i++) {
            if (columns[i].getName().equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    public int getRowCount() {
        return rows.size();
    }
}
