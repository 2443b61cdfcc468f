package SolraRex;

import java.sql.DriverPropertyInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * A name and its value in the property editor (a row of ItemTableModel).
 */
class Item {
    private final String name;
    private Object value;

    Item(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * The items of the driver's documented connection properties (DriverManager.getPropertyInfo).
     */
    static ArrayList<Item> fromPropertyInfo(DriverPropertyInfo[] rows) {
        ArrayList<Item> items = new ArrayList<Item>();
        for (DriverPropertyInfo row : rows) {
            // Takes the value the driver reports, which can be null.
            items.add(new Item(row.name, row.value));
        }
        return items;
    }

    /**
     * The connection string of the items that have a value, with the other properties' defaults
     * (ConnectionStringBuilder).
     */
    static String toConnectionString(List<Item> items) throws Exception {
        StringBuilder given = new StringBuilder();
        for (Item item : items) {
            // Null and empty values are left out, so those properties keep their defaults.
            String value = item.getValue() == null ? "" : item.getValue().toString();
            if (value.length() > 0) {
                // Values are single-quoted with embedded quotes doubled, e.g. it's is written
                // 'it''s'.
                given.append(item.getName()).append("='").append(value.replace("'", "''")).append("';");
            }
        }
        return ConnectionStringBuilder.build(given.toString());
    }
}
