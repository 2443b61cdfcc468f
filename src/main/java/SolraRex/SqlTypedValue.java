package SolraRex;

/**
 * A SQL value together with its java.sql.Types code; a typed NULL has no value. (Not the
 * TypedValue of the OpenPGP packets.)
 */
public class SqlTypedValue {
    private final String value;
    private final int type;
    private final boolean isNull;

    public SqlTypedValue(String value, int type, boolean isNull) {
        this.value = value;
        this.type = type;
        this.isNull = isNull;
    }

    /**
     * The value, or null for a typed NULL.
     */
    public String getValue() {
        // A value passed with isNull set is hidden, so a typed NULL reads as null whatever text it
        // was given.
        return isNull ? null : value;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // A typed NULL prints as the text null.
        return String.valueOf(getValue());
    }
}
