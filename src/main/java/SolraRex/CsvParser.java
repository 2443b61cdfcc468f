package SolraRex;

import java.util.Vector;

/**
 * Splits delimited text into rows of values. A value may be quoted with '"'; inside quotes the
 * separators are plain text and a doubled quote stands for one quote.
 */
public class CsvParser {
    private final String text;
    private final String separator;
    private final String lineSeparator;
    private final boolean trim;

    /**
     * Rows end at lineSeparator (and at a bare line feed); with trim the white space around each
     * value is removed.
     */
    public CsvParser(String text, String separator, String lineSeparator, boolean trim) {
        // Null text is treated as empty and gives no rows.
        this.text = text == null ? "" : text;
        this.separator = separator;
        this.lineSeparator = lineSeparator;
        this.trim = trim;
    }

    /** Rows ending at a line break. */
    public CsvParser(String text, String separator, boolean trim) {
        this(text, separator, "\r\n", trim);
    }

    /**
     * The rows, each a Vector of its values; an empty text gives no rows.
     */
    public Vector<Vector<String>> parse() {
        Vector<Vector<String>> rows = new Vector<Vector<String>>();
        if (text.isEmpty()) {
            return rows;
        }
        Vector<String> row = new Vector<String>();
        StringBuilder value = new StringBuilder();
        boolean quoted = false;
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            // An unclosed quote takes the rest of the text into the value.
            if (quoted) {
                if (c == '"') {
                    // A doubled quote inside quotes is one quote: "a""b" reads as a"b.
                    if (i + 1 < text.length() && text.charAt(i + 1) == '"') {
                        value.append('"');
                        i += 2;
                        continue;
                    }
                    // The closing quote ends quoting only. Characters after it, up to the next
                    // separator, are added unquoted.
                    quoted = false;
                } else {
                    value.append(c);
                }
                i++;
            } else if (c == '"' && value.toString().trim().isEmpty()) {
                value.setLength(0);
                quoted = true;
                i++;
            } else if (text.startsWith(separator, i)) {
                row.add(finish(value));
                i += separator.length();
            } else if (text.startsWith(lineSeparator, i) || c == '\n') {
                row.add(finish(value));
                rows.add(row);
                row = new Vector<String>();
                i += text.startsWith(lineSeparator, i) ? lineSeparator.length() : 1;
            } else {
                value.append(c);
                i++;
            }
        }
        // The last value is kept when it has text, when the row already has values, or when the
        // text ends in a separator ("a," gives a and ""). Text ending in a line break adds no
        // extra empty row.
        if (value.length() > 0 || !row.isEmpty() || text.endsWith(separator)) {
            row.add(finish(value));
        }
        if (!row.isEmpty()) {
            rows.add(row);
        }
        return rows;
    }

    private String finish(StringBuilder value) {
        String done = trim ? value.toString().trim() : value.toString();
        value.setLength(0);
        return done;
    }
}
