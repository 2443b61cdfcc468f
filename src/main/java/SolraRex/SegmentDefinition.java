/*
 * Holds the layout of one EDI segment: addField appends a FieldLayout per call, in call order, and
 * getFieldCount and getField read them back by position; the tag, name and syntax are set
 * separately.
 */
package SolraRex;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields of one EDI segment, in order.
 */
class SegmentDefinition implements TaggedSegmentDefinition {
    private final List<FieldLayout> fields = new ArrayList<FieldLayout>();
    private String tag = "";
    private String name = "";
    private EdiSyntax syntax;

    /**
     * Empties only the field list; tag, name and syntax keep their values.
     */
    public void clear() {
        fields.clear();
    }

    public int getFieldCount() {
        return fields.size();
    }

    /**
     * index must lie in 0 to getFieldCount() - 1, else the list throws IndexOutOfBoundsException.
     */
    public FieldLayout getField(int index) {
        return fields.get(index);
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void addField(String name, int type, int minLength, int maxLength, boolean required, String description) {
        fields.add(new FieldLayout(name, type, minLength, maxLength, required, description));
    }

    public void setSyntax(EdiSyntax syntax) {
        this.syntax = syntax;
    }
}
