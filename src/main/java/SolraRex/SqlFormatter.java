package SolraRex;

/**
 * Writes the nodes of a statement, and values, as SQL text: a node as its SQL; a value as an SQL
 * literal (NULL, a number as it is, text quoted) or, by the plain formatter, as its text.
 */
public class SqlFormatter {
    private static final SqlFormatter INSTANCE = new SqlFormatter(true);

    /** Writes values as their text, without quotes. */
    static final SqlFormatter PLAIN = new SqlFormatter(false);

    private final boolean quoted;

    private SqlFormatter(boolean quoted) {
        this.quoted = quoted;
    }

    public static SqlFormatter getInstance() {
        return INSTANCE;
    }

    public String format(Object value) {
        if (value instanceof Node) {
            return value.toString();
        }
        if (!quoted) {
            return IntArgConverter.toText(value, null);
        }
        if (value == null) {
            return "NULL";
        }
        if (value instanceof Number) {
            return IntArgConverter.toText(value, null);
        }
        return SqlText.quoteString(IntArgConverter.toText(value, null));
    }
}
