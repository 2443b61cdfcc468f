package SolraRex;

/**
 * Writes the nodes of a statement, and values, as SQL text: a node as its SQL; a value as an SQL
 * literal (NULL, a number as it is, text quoted) or, by the plain formatter, as its text.
 */
public class SqlFormatter {
    /**
     * Shared quoting formatter; getInstance always returns this one object.
     */
    private static final SqlFormatter INSTANCE = new SqlFormatter(true);

    /** Writes values as their text, without quotes. */
    static final SqlFormatter PLAIN = new SqlFormatter(false);

    private final boolean quoted;
    private QuoteSettings settings;

    private SqlFormatter(boolean quoted) {
        this.quoted = quoted;
    }

    public static SqlFormatter getInstance() {
        return INSTANCE;
    }

    /**
     * A formatter for the dialect of that name (such as "Sqlite"); it writes statements as the
     * formatter does.
     */
    public static SqlFormatter forDialectName(String name) {
        // The name is not read: every name gives a new quoting formatter of its own.
        return new SqlFormatter(true);
    }

    public static SqlFormatter forDialect(DatabaseType dialect) {
        return forDialectName(dialect.name());
    }

    /**
     * A formatter for the expressions of a DDL dialect, with that dialect's quoting.
     */
    public static SqlFormatter create(SqlDialect dialect) {
        SqlFormatter formatter = new SqlFormatter(true);
        formatter.applySettings(dialect.getQuoteSettings());
        return formatter;
    }

    /**
     * The quoting and support settings of the dialect the text is written for.
     */
    public void applySettings(QuoteSettings settings) {
        this.settings = settings;
    }

    public String format(Object value) {
        // Nodes are checked before the quoting choice, so even the plain formatter writes a node
        // as its SQL.
        if (value instanceof Node) {
            return value.toString();
        }
        // The plain formatter writes every other value, null included, as its text from
        // IntArgConverter, never as NULL or quoted.
        if (!quoted) {
            return IntArgConverter.toText(value, null);
        }
        if (value == null) {
            return "NULL";
        }
        // Numbers go unquoted: 5 is written 5, while the text "5" is written quoted.
        if (value instanceof Number) {
            return IntArgConverter.toText(value, null);
        }
        return SqlText.quoteString(IntArgConverter.toText(value, null));
    }
}
