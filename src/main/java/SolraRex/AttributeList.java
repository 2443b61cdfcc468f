package SolraRex;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A row value of the row engine: a list of Attributes that is itself an Attribute, such as the
 * values of a GROUP BY or PARTITION BY key. Two lists compare cell by cell. (Not the attribute
 * list of the OpenPGP packets.)
 */
class AttributeList implements Attribute, Iterable<Attribute> {
    private final List<Attribute> items = new ArrayList<Attribute>();
    private Object value;
    private final TreeNode2 parent;
    /**
     * Stays -1 until setIndex is called, so -1 means the list has no place among its kind yet.
     */
    private int index = -1;

    /**
     * @param value the value of the list as a whole (such as its text), "" for none
     * @param parent the plan node the list belongs to, or null
     */
    public AttributeList(String value, TreeNode2 parent) {
        this.value = value;
        this.parent = parent;
    }

    public void add(Attribute attribute) {
        items.add(attribute);
    }

    public Attribute get(int position) {
        return items.get(position);
    }

    @Override
    public Iterator<Attribute> iterator() {
        return items.iterator();
    }

    public TreeNode2 getParent() {
        return parent;
    }

    /**
     * The position of the list among the lists of its kind (such as the number of a group).
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public void setInitialValue(Object value) {
        this.value = value;
    }

    /**
     * True when the list has no cells.
     */
    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Compares cell by cell with another list (a shorter list that agrees with the start of the
     * longer one comes first); any other attribute is compared with the first cell.
     */
    @Override
    public int compare(Attribute attribute, PlanContext ctx) {
        if (!(attribute instanceof AttributeList)) {
            // An empty list equals only null and comes before any other attribute; a non-empty
            // list lets its first cell decide, null included.
            return items.isEmpty() ? (attribute == null ? 0 : -1) : items.get(0).compare(attribute, ctx);
        }
        AttributeList other = (AttributeList) attribute;
        int count = Math.min(items.size(), other.items.size());
        for (int i = 0; i < count; i++) {
            Attribute mine = items.get(i);
            Attribute theirs = other.items.get(i);
            // A null cell is compared as a null value, so ctx.compare decides where nulls sort.
            int c = ctx.compare(mine == null ? null : mine.getValue(), theirs == null ? null : theirs.getValue());
            if (c != 0) {
                return c;
            }
        }
        // When all shared cells agree, the shorter list comes first: [1, 2] before [1, 2, 3].
        return Integer.compare(items.size(), other.items.size());
    }

    /**
     * STRUCT: a row value.
     */
    @Override
    public int getType() {
        return Types.STRUCT;
    }

    /**
     * The number of cells.
     */
    @Override
    public int getSize() {
        return items.size();
    }

    /**
     * Agrees with compare: numbers (and text that is a number) hash by their value, dates by
     * their time, anything else by its text. Null cells and null values count as 0.
     */
    @Override
    public int hashCode() {
        int hashCode = 1;
        for (Attribute attribute : items) {
            // Combined as List.hashCode does, so the order of cells counts.
            hashCode = 31 * hashCode + hashOf(attribute == null ? null : attribute.getValue());
        }
        return hashCode;
    }

    @Override
    public boolean equals(Object other) {
        // A fresh context with no plan is used, so equality is the same wherever the list is
        // compared, as a hash key needs.
        return other instanceof AttributeList && compare((Attribute) other, new PlanContext(null, false)) == 0;
    }

    private static int hashOf(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Number || value instanceof String) {
            try {
                // Trimmed and stripped so " 5", 5, "5.0" and 5.00 all hash as 5; 10 and "10" both
                // become 1E+1 and agree too.
                return new BigDecimal(value.toString().trim()).stripTrailingZeros().hashCode();
            } catch (NumberFormatException e) {
                // Text that is not a number hashes by its text as it stands, untrimmed.
                return value.toString().hashCode();
            }
        }
        if (value instanceof java.util.Date) {
            return Long.hashCode(((java.util.Date) value).getTime());
        }
        if (value instanceof Boolean) {
            return value.hashCode();
        }
        return String.valueOf(value).hashCode();
    }

    @Override
    public String toString() {
        return items.toString();
    }
}
