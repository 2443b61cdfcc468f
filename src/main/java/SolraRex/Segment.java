package SolraRex;

import java.util.ArrayList;
import java.util.List;

/**
 * One EDI segment: its tag, its elements and the definition they follow.
 */
class Segment {
    private final String tag;
    private final List<Element> elements = new ArrayList<Element>();
    private SegmentDefinition definition;

    Segment(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public int getElementCount() {
        return elements.size();
    }

    public Element getElement(int index) {
        // Unlike getValue, this throws when index is out of range.
        return elements.get(index);
    }

    public void addElement(Element element) {
        elements.add(element);
    }

    /**
     * The value of element index, or "" when the segment has no such element.
     */
    public String getValue(int index) {
        // A missing trailing element reads as "", so short segments need no length check. A
        // negative index still throws.
        return index < elements.size() ? elements.get(index).getValue() : "";
    }

    /**
     * Sets the value of element index, adding empty elements up to it.
     */
    public void setValue(int index, String value) {
        // setValue(3, "x") on one element appends three, leaving elements 1 and 2 empty.
        while (elements.size() <= index) {
            elements.add(new Element());
        }
        elements.get(index).setValue(value);
    }

    public SegmentDefinition getDefinition() {
        return definition;
    }

    public void setDefinition(SegmentDefinition definition) {
        this.definition = definition;
    }
}
