package SolraRex;

/**
 * A named statement parameter given with its value: the name (with or without the leading "@"),
 * the SQL type and the value as text.
 */
public class FieldMapping {
    private final String name;
    private final SqlType type;
    private final String value;

    public FieldMapping(String name, SqlType type, String value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public SqlType getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
