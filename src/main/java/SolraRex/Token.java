package SolraRex;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * A token of SQL text. text is the word, symbol or number as written, a string or quoted name
 * without its quotes, or a parameter with its "?", "@" or "@@".
 */
public class Token {
    public enum Kind {
        /** A name or keyword, not quoted. */
        WORD,
        /** A name in double quotes, brackets or back quotes. */
        QUOTED,
        STRING,
        NUMBER,
        PARAMETER,
        SYMBOL,
        END
    }

    /**
     * Looked up in upper case, so any case of these words is reserved.
     */
    private static final Set<String> RESERVED = new HashSet<String>(Arrays.asList(
            "ALL", "AND", "AS", "BETWEEN", "BY", "CASE", "CROSS", "DELETE", "DISTINCT", "ELSE", "END",
            "EXISTS", "FETCH", "FROM", "FULL", "GROUP", "HAVING", "IN", "INNER", "INSERT", "INTO", "IS",
            "JOIN", "LEFT", "LIKE", "LIMIT", "NOT", "NULL", "OFFSET", "ON", "OR", "ORDER", "OUTER", "RIGHT",
            "SELECT", "SET", "THEN", "TOP", "UNION", "UPDATE", "VALUES", "WHEN", "WHERE"));

    public final String text;
    private final Kind kind;
    private final int position;

    public Token(Kind kind, String text, int position) {
        this.kind = kind;
        this.text = text;
        this.position = position;
    }

    public Kind getKind() {
        return kind;
    }

    /**
     * The 1-based character position of the token in the SQL text.
     */
    public int getPosition() {
        return position;
    }

    /**
     * True when the token is this keyword or symbol: an unquoted word or a symbol with this text,
     * in any case.
     */
    public boolean isKeyword(String keyword) {
        // A QUOTED token never matches, so a keyword in quotes stays a name.
        return (kind == Kind.WORD || kind == Kind.SYMBOL) && text.equalsIgnoreCase(keyword);
    }

    public boolean isEnd() {
        return kind == Kind.END;
    }

    /**
     * A word that can't be a name unless quoted.
     */
    public boolean isReserved() {
        // Only unquoted words; a quoted word is a name whatever its text.
        return kind == Kind.WORD && isReserved(text);
    }

    static boolean isReserved(String word) {
        // Locale.ROOT keeps upper-casing the same whatever the default locale.
        return RESERVED.contains(word.toUpperCase(Locale.ROOT));
    }

    @Override
    public String toString() {
        switch (kind) {
            case END:
                // The end token's text is empty, so it is named instead.
                return "end of statement";
            case STRING:
                // Quoted back, since text holds the string without its quotes.
                return SqlText.quoteString(text);
            case QUOTED:
                // Shown in brackets whatever quote the text used, e.g. "a b" shows as [a b].
                return "[" + text + "]";
            default:
                return text;
        }
    }
}
