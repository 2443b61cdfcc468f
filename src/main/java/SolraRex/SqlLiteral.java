package SolraRex;

/**
 * A literal value: its kind and its text as written (without quotes). NULL has no text.
 */
public class SqlLiteral {
    private final SqlType type;
    private final String text;

    public SqlLiteral(SqlType type, String text) {
        // A null kind becomes UNKNOWN, so type is never null and the switches below never meet
        // null.
        this.type = type == null ? SqlType.UNKNOWN : type;
        // NULL drops any text given, so getString, getValue and asString see null for it.
        this.text = this.type == SqlType.NULL ? null : text;
    }

    public static SqlLiteral nullValue() {
        return new SqlLiteral(SqlType.NULL, null);
    }

    public SqlType getType() {
        return type;
    }

    /**
     * The java.sql.Types code of the literal: VARCHAR, INTEGER, BIGINT or DECIMAL for numbers by
     * their text, TIMESTAMP, BOOLEAN, NULL, or OTHER.
     */
    public int getTypeCode() {
        switch (type) {
            case STRING:
                return java.sql.Types.VARCHAR;
            case NUMBER:
                // Any dot or exponent makes the number DECIMAL, even when integral: 1.0 and 1e3
                // are DECIMAL.
                if (text.indexOf('.') >= 0 || text.indexOf('e') >= 0 || text.indexOf('E') >= 0) {
                    return java.sql.Types.DECIMAL;
                }
                try {
                    long value = Long.parseLong(text);
                    // Fits in int: 42 is INTEGER, 3000000000 is BIGINT.
                    return value == (int) value ? java.sql.Types.INTEGER : java.sql.Types.BIGINT;
                } catch (NumberFormatException ex) {
                    // Digits beyond long range, as 99999999999999999999, are DECIMAL.
                    return java.sql.Types.DECIMAL;
                }
            case DATETIME:
                return java.sql.Types.TIMESTAMP;
            case BOOLEAN:
                return java.sql.Types.BOOLEAN;
            case NULL:
                return java.sql.Types.NULL;
            default:
                return java.sql.Types.OTHER;
        }
    }

    public boolean isNull() {
        return type == SqlType.NULL;
    }

    public boolean isString() {
        return type == SqlType.STRING;
    }

    /**
     * The text of the value; null for NULL.
     */
    public String getString() {
        return text;
    }

    /**
     * The value of the literal as the expression nodes take it (DecimalColumnHandler): its text,
     * null for NULL.
     */
    public Object getValue() {
        return text;
    }

    /**
     * The type a literal carries besides its kind: none for a literal written in a statement, so
     * its type comes from its kind and text (null).
     */
    public TypeInfo getPrecision() {
        return null;
    }

    public String asString(String defaultValue) {
        return text == null ? defaultValue : text;
    }

    /**
     * The value as a boolean: true for "true" or a number other than 0 (any case), false for
     * other text; defaultValue for NULL.
     */
    public boolean asBoolean(boolean defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        // Surrounding spaces are ignored: " TRUE " is true.
        String value = text.trim();
        if (value.equalsIgnoreCase("true")) {
            return true;
        }
        try {
            // Any parsable nonzero number is true: "2", "-0.5", "1e3"; "0" and "0.0" are false.
            return Double.parseDouble(value) != 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The value as an integer; a number with a fraction is cut to its integer part. Returns
     * defaultValue for NULL or text that is no number.
     */
    public int toInt(int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException ex) {
            try {
                // A fraction or exponent falls through to double and is cut toward zero: "3.9"
                // gives 3, "-3.9" gives -3; "1e10" is outside int range and gives defaultValue.
                double value = Double.parseDouble(text.trim());
                return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (int) value : defaultValue;
            } catch (NumberFormatException ex2) {
                return defaultValue;
            }
        }
    }

    /**
     * The literal as SQL text.
     */
    @Override
    public String toString() {
        switch (type) {
            case NULL:
                return "NULL";
            case STRING:
            case DATETIME:
                // DATETIME is written quoted, the same as STRING.
                return SqlText.quoteString(text);
            case BOOLEAN:
                // Booleans are written in upper case: true becomes TRUE.
                return text.toUpperCase();
            default:
                return text;
        }
    }
}
