package SolraRex;

import java.util.TreeMap;

/**
 * The metadata of one table or view: its name, its table type and its attributes (the
 * description and the "other:..." properties), whose names ignore case.
 */
public class RecordMetadata {
    private final String name;
    private final String tableType;
    /**
     * Case-insensitive ordering makes "Description" and "description" one key.
     */
    private final TreeMap<String, String> attributes = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);

    public RecordMetadata(String name, String tableType) {
        this.name = name;
        this.tableType = tableType;
    }

    public String getName() {
        return name;
    }

    /**
     * The table type, "TABLE" or "VIEW".
     */
    public String getTableType() {
        return tableType;
    }

    /**
     * The value of the named attribute, such as "other:searchname", or null when it is not set.
     */
    public String getAttribute(String key) {
        // A TreeMap with this comparator throws on a null key, so null is answered here instead.
        return key == null ? null : attributes.get(key);
    }

    /**
     * Sets the named attribute; a null value removes it.
     */
    public void setAttribute(String key, String value) {
        if (value == null) {
            attributes.remove(key);
        } else {
            attributes.put(key, value);
        }
    }

    public String getDescription() {
        return getAttribute("description");
    }

    /**
     * Whether the table is left out of listings (a child table while IncludeChildTables is off).
     */
    public boolean isHidden() {
        // An unset attribute means the table is shown.
        return StringUtil.toBoolean(getAttribute("ishidden"), false);
    }
}
