package SolraRex;

import java.sql.Types;
import java.util.Arrays;
import java.util.List;

/**
 * A value made of values, by position, such as a key and value pair of a record (RecordTree).
 */
class BindList extends CellValue {

    BindList(Attribute... items) {
        // The list is fixed-size and backed by items. The cell's type is Types.OTHER.
        super(Arrays.asList(items), Types.OTHER);
    }

    @SuppressWarnings("unchecked")
    public Attribute get(int i) {
        // The index is by position. Out of range throws IndexOutOfBoundsException.
        return ((List<Attribute>) getValue()).get(i);
    }
}
