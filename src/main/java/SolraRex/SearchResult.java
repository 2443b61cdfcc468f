package SolraRex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * A record, and the bag of parameters handed to an operation: values by name, several values per
 * name, names compared without regard to case.
 *
 * A record is either keyed (each name holds its list of values) or columnar: a column index that
 * maps each lower-case name to a position, and a vector holding the value at each position. The
 * value at a position is a String, or a Vector of Strings when the column holds several values.
 * The column index of a columnar row may be shared with other rows, so a name added to one row
 * shows in the others as a column without a value.
 *
 * A name ending in '#' given to set adds a value instead of replacing the values.
 */
public class SearchResult {
    /** Keyed values: lower-case name to the name as first given and its values. */
    private final LinkedHashMap<String, Field> fields = new LinkedHashMap<String, Field>();
    /**
     * A record starts keyed; setColumnar switches it.
     */
    private boolean columnar = false;
    private HashMap columnIndex = new HashMap();
    private Vector values = new Vector();

    private static class Field {
        final String name;
        final Vector<String> values = new Vector<String>();

        Field(String name) {
            this.name = name;
        }
    }

    /**
     * Returns the first value of the name, or null when it has none.
     */
    public String get(String name) {
        return getAt(name, 0);
    }

    /**
     * Returns value i of the name, or null when there is no such value.
     */
    public String getAt(String name, int i) {
        // A null name or negative index gives null rather than an exception.
        if (name == null || i < 0) {
            return null;
        }
        if (columnar) {
            Object value = columnValue(name);
            if (value instanceof Vector) {
                Vector list = (Vector) value;
                return i < list.size() ? toText(list.elementAt(i)) : null;
            }
            // A single value is stored as a plain String and answers only index 0.
            return i == 0 ? toText(value) : null;
        }
        Field field = fields.get(key(name));
        return field != null && i < field.values.size() ? field.values.elementAt(i) : null;
    }

    /**
     * Returns the number of values the name holds.
     */
    public int count(String name) {
        if (name == null) {
            return 0;
        }
        if (columnar) {
            Object value = columnValue(name);
            if (value instanceof Vector) {
                return ((Vector) value).size();
            }
            return value == null ? 0 : 1;
        }
        Field field = fields.get(key(name));
        return field == null ? 0 : field.values.size();
    }

    /**
     * Makes value the only value of the name. A name ending in '#' adds the value instead.
     */
    public void set(String name, String value) {
        if (name.endsWith("#")) {
            add(name.substring(0, name.length() - 1), value);
            return;
        }
        if (columnar) {
            setColumnValue(columnPosition(name, true), value);
            return;
        }
        // The name keeps its spelling from first use. After set("Id") then set("ID"), getNames
        // still gives "Id".
        Field field = field(name);
        field.values.clear();
        field.values.add(value);
    }

    /**
     * Adds value after the values the name already holds.
     */
    public void add(String name, String value) {
        if (columnar) {
            int position = columnPosition(name, true);
            // Storage grows with the values: none stays absent, one is a String, and two or more
            // become a Vector. count therefore reports 1 for a plain String.
            Object old = position < values.size() ? values.elementAt(position) : null;
            if (old == null) {
                setColumnValue(position, value);
            } else if (old instanceof Vector) {
                ((Vector) old).add(value);
            } else {
                Vector list = new Vector();
                list.add(old);
                list.add(value);
                setColumnValue(position, list);
            }
            return;
        }
        field(name).values.add(value);
    }

    /**
     * Sets value i of the name. Missing values before i are filled with null.
     */
    public void setAt(String name, String value, int i) {
        if (columnar) {
            int position = columnPosition(name, true);
            // A single value moves into a Vector at index 0. For "a", setAt(name, "b", 2) gives
            // [a, null, b].
            Object old = position < values.size() ? values.elementAt(position) : null;
            Vector list;
            if (old instanceof Vector) {
                list = (Vector) old;
            } else {
                list = new Vector();
                if (old != null) {
                    list.add(old);
                }
                setColumnValue(position, list);
            }
            setAt(list, i, value);
            return;
        }
        setAt(field(name).values, i, value);
    }

    /**
     * Removes the name and its values. A columnar row keeps the column, without a value.
     */
    public void remove(String name) {
        if (columnar) {
            int position = columnPosition(name, false);
            if (position >= 0 && position < values.size()) {
                // The slot is nulled, not removed, so other positions and the shared index stay
                // valid.
                values.set(position, null);
            }
            return;
        }
        fields.remove(key(name));
    }

    /**
     * Returns the names the record holds, in the order they were added (for a columnar row, in
     * column order).
     */
    public String[] getNames() {
        if (columnar) {
            String[] names = new String[columnIndex.size()];
            int n = 0;
            for (Object o : columnIndex.keySet()) {
                names[n++] = (String) o;
            }
            // The HashMap's key order is arbitrary, so names are sorted by position. They come
            // back as spelled in the index.
            Arrays.sort(names, (a, b) -> Integer.compare(columnPosition(a, false), columnPosition(b, false)));
            return names;
        }
        String[] names = new String[fields.size()];
        int n = 0;
        for (Field field : fields.values()) {
            names[n++] = field.name;
        }
        return names;
    }

    /**
     * Returns the names that match pattern, where '*' stands for any run of characters; case is
     * ignored.
     */
    public String[] findNames(String pattern) {
        String[] names = getNames();
        List<String> found = new ArrayList<String>();
        for (String name : names) {
            // Both sides are lower-cased, so '*' matching ignores case. A null pattern throws.
            if (matches(pattern.toLowerCase(), 0, name.toLowerCase(), 0)) {
                found.add(name);
            }
        }
        return found.toArray(new String[0]);
    }

    public boolean isColumnar() {
        return columnar;
    }

    /**
     * Switches the record between keyed and columnar form. The values of the other form are kept
     * aside, not converted.
     */
    public void setColumnar(boolean columnar) {
        // Values written in one form stay unseen while the record is in the other.
        this.columnar = columnar;
    }

    /**
     * The column index of a columnar row: lower-case name to Integer position.
     */
    public HashMap getColumnIndex() {
        return columnIndex;
    }

    public void setColumnIndex(HashMap columnIndex) {
        // Null is replaced with an empty index so later lookups need no null check.
        this.columnIndex = columnIndex == null ? new HashMap() : columnIndex;
    }

    /**
     * The values of a columnar row by position.
     */
    public Vector getValues() {
        return values;
    }

    public void setValues(Vector values) {
        // Null is replaced with an empty vector for the same reason.
        this.values = values == null ? new Vector() : values;
    }

    /**
     * Whether the record holds any value; an operation's output row with values is still pending.
     */
    boolean hasValues() {
        // A columnar row whose columns are all null counts as empty. A keyed name counts even if
        // its value is null.
        if (columnar) {
            for (Object value : values) {
                if (value != null) {
                    return true;
                }
            }
            return false;
        }
        return !fields.isEmpty();
    }

    private static String key(String name) {
        return name.toLowerCase();
    }

    private Field field(String name) {
        String key = key(name);
        Field field = fields.get(key);
        if (field == null) {
            field = new Field(name);
            fields.put(key, field);
        }
        return field;
    }

    private static String toText(Object value) {
        return value == null ? null : value.toString();
    }

    private static void setAt(Vector list, int i, Object value) {
        // Pads with nulls up to i, so i may lie past the end.
        while (list.size() <= i) {
            list.add(null);
        }
        list.set(i, value);
    }

    private Object columnValue(String name) {
        int position = columnPosition(name, false);
        return position >= 0 && position < values.size() ? values.elementAt(position) : null;
    }

    private void setColumnValue(int position, Object value) {
        setAt(values, position, value);
    }

    /**
     * Finds the position of a column: the name as given, then in lower case, then any name equal
     * ignoring case. With create, a missing column is added after the last one.
     */
    private int columnPosition(String name, boolean create) {
        // Lookup tries the exact key, then lower case, then a scan ignoring case, so an index
        // built elsewhere with mixed-case keys still resolves.
        Object position = columnIndex.get(name);
        if (position == null) {
            position = columnIndex.get(key(name));
        }
        if (position == null) {
            for (Iterator it = columnIndex.entrySet().iterator(); it.hasNext() && position == null; ) {
                Map.Entry entry = (Map.Entry) it.next();
                if (name.equalsIgnoreCase((String) entry.getKey())) {
                    position = entry.getValue();
                }
            }
        }
        if (position != null) {
            return ((Integer) position).intValue();
        }
        if (!create) {
            return -1;
        }
        // The new position is past both this row's values and every indexed position. With {a:0,
        // b:3} and 2 values, the new column gets 4, never a slot another row may use.
        int next = values.size();
        for (Object o : columnIndex.values()) {
            next = Math.max(next, ((Integer) o).intValue() + 1);
        }
        // The key is stored in lower case, and rows sharing the index see the column too.
        columnIndex.put(key(name), Integer.valueOf(next));
        return next;
    }

    /**
     * At '*' every split is tried, the empty one included: "a*c" matches both "ac" and "abc".
     */
    private static boolean matches(String pattern, int p, String text, int t) {
        while (p < pattern.length()) {
            char c = pattern.charAt(p);
            if (c == '*') {
                for (int k = t; k <= text.length(); k++) {
                    if (matches(pattern, p + 1, text, k)) {
                        return true;
                    }
                }
                return false;
            }
            if (t >= text.length() || text.charAt(t) != c) {
                return false;
            }
            p++;
            t++;
        }
        return t == text.length();
    }
}
