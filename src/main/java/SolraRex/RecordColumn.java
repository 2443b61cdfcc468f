package SolraRex;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of a record (RecordColumns): the values added to it, in order.
 */
abstract class RecordColumn {
    private final List<Attribute> values = new ArrayList<Attribute>();

    public void addValue(Attribute value) {
        values.add(value);
    }

    public List<Attribute> getValues() {
        // The live list, not a copy: changes through it change the column.
        return values;
    }
}
