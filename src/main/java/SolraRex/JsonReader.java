/*
 * Parses JSON text into a tree of LinkedHashMap objects, ArrayList arrays, Java strings, null, and
 * Literal holders for numbers and booleans, then lets callers move a selection over that tree.
 * load builds the tree with the inner recursive-descent Parser and resets the selection to the
 * root. select always walks from the root, not from the current selection, through member names
 * and 1-based bracketed indexes. getText, getString, getNames and size all read whatever was last
 * selected, and JsonBuilder uses load and getText to check array and object values.
 */
package SolraRex;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a JSON document and selects values in it by path: "/json" is the document, "/json/a/b"
 * the member b of its member a, and "/json/[2]" the second element of an array (from 1).
 */
public class JsonReader {
    /**
     * Null both before any load and for a document that is JSON null; a select of "/json" before
     * load selects null, so getText gives "null".
     */
    private Object document = null;
    private Object selected = null;

    /**
     * Reads the document; the whole document is selected.
     */
    public void load(String text) throws OperationException {
        // A null text is read as empty, so it fails with "Unexpected end of the JSON text" at
        // position 0.
        Parser parser = new Parser(text == null ? "" : text);
        parser.skipSpace();
        Object value = parser.value();
        parser.skipSpace();
        // Without this check "[1] x" would load as [1] with the rest silently ignored.
        if (parser.at < parser.text.length()) {
            throw parser.error("Unexpected text after the JSON value");
        }
        // Both fields are set only after the whole parse succeeded, so a failed load keeps the
        // previous tree and selection.
        document = value;
        selected = value;
    }

    /**
     * Selects the value at path; a path that names no value is refused.
     */
    public void select(String path) throws OperationException {
        if (path == null || !(path.equals("/json") || path.startsWith("/json/"))) {
            throw notFound(path);
        }
        Object current = document;
        // For "/json/a/[2]" rest is "/a/[2]" and splits into "", "a" and "[2]"; empty segments are
        // skipped, so "/json" selects the root and "/json//a" acts as "/json/a".
        String rest = path.substring(5);
        for (String segment : rest.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            if (segment.startsWith("[") && segment.endsWith("]")) {
                int index;
                try {
                    // The trim allows "[ 2 ]"; text that is not an integer is reported as a path
                    // not found.
                    index = Integer.parseInt(segment.substring(1, segment.length() - 1).trim());
                } catch (NumberFormatException e) {
                    throw notFound(path);
                }
                // Indexes start at 1, so "[1]" reads element 0, and "[0]" or a negative index is
                // refused.
                if (!(current instanceof List) || index < 1 || index > ((List) current).size()) {
                    throw notFound(path);
                }
                current = ((List) current).get(index - 1);
            } else {
                // containsKey tells an absent member from one whose value is null, so "/json/a" on
                // {"a":null} selects null instead of failing.
                if (!(current instanceof Map) || !((Map) current).containsKey(segment)) {
                    throw notFound(path);
                }
                current = ((Map) current).get(segment);
            }
        }
        // Reached only when every segment resolved, so a failed select keeps the previous
        // selection.
        selected = current;
    }

    /**
     * The JSON text of the selected value: a string in quotes with its escapes, a number, true,
     * false or null as written, an object or array as JSON.
     */
    public String getText() {
        StringBuilder text = new StringBuilder();
        write(selected, text);
        return text.toString();
    }

    /**
     * The selected value as plain text: a string without its quotes and escapes, null for null,
     * any other value as getText gives it.
     */
    public String getString() {
        // Escapes were already decoded by the parser, so the string comes back exactly as its
        // characters; numbers and booleans keep their written form, such as 1.50.
        if (selected == null || selected instanceof String) {
            return (String) selected;
        }
        return getText();
    }

    /**
     * The member names of the selected object in document order; none for any other value.
     */
    public String[] getNames() {
        if (selected instanceof Map) {
            return (String[]) ((Map) selected).keySet().toArray(new String[0]);
        }
        return new String[0];
    }

    /**
     * The number of elements of the selected array, or members of the selected object; 0 for any
     * other value.
     */
    public int size() {
        if (selected instanceof List) {
            return ((List) selected).size();
        }
        if (selected instanceof Map) {
            return ((Map) selected).size();
        }
        return 0;
    }

    private static OperationException notFound(String path) {
        return ErrorFactory.createMessageException(0, "The JSON path {0} was not found.", ErrorCategory.DATA_SOURCE, path);
    }

    /**
     * Output is compact: a loaded "{ \"a\" : [1, 2] }" is written back as {"a":[1,2]}. The last
     * branch treats the value as a Map, the only other kind the parser builds.
     */
    private static void write(Object value, StringBuilder text) {
        if (value == null) {
            text.append("null");
        } else if (value instanceof String) {
            text.append(StringUtil.quoteJson((String) value));
        } else if (value instanceof Literal) {
            text.append(((Literal) value).text);
        } else if (value instanceof List) {
            text.append('[');
            boolean first = true;
            for (Object element : (List) value) {
                if (!first) {
                    text.append(',');
                }
                first = false;
                write(element, text);
            }
            text.append(']');
        } else {
            text.append('{');
            boolean first = true;
            for (Object entry : ((Map) value).entrySet()) {
                if (!first) {
                    text.append(',');
                }
                first = false;
                text.append(StringUtil.quoteJson((String) ((Map.Entry) entry).getKey())).append(':');
                write(((Map.Entry) entry).getValue(), text);
            }
            text.append('}');
        }
    }

    /** A number, true or false, kept as written. */
    private static final class Literal {
        /**
         * Kept as text, with no conversion to a number type, so 1.0e10 or a long run of digits
         * comes back unchanged.
         */
        final String text;

        Literal(String text) {
            this.text = text;
        }
    }

    private static final class Parser {
        final String text;
        int at = 0;

        Parser(String text) {
            this.text = text;
        }

        void skipSpace() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
                at++;
            }
        }

        OperationException error(String message) {
            return ErrorFactory.createMessageException(0, "The JSON could not be parsed at position {0}: {1}", ErrorCategory.DATA_SOURCE,
                    String.valueOf(at), message);
        }

        /**
         * Expects at on the value's first character (callers skip space first) and leaves at just
         * past the value; nesting depth sets the recursion depth.
         */
        Object value() throws OperationException {
            if (at >= text.length()) {
                throw error("Unexpected end of the JSON text");
            }
            char c = text.charAt(at);
            if (c == '{') {
                at++;
                Map<String, Object> object = new LinkedHashMap<String, Object>();
                skipSpace();
                // Checked before the loop so "{}" does not demand a member name.
                if (at < text.length() && text.charAt(at) == '}') {
                    at++;
                    return object;
                }
                while (true) {
                    skipSpace();
                    if (at >= text.length() || text.charAt(at) != '"') {
                        throw error("Expected a member name");
                    }
                    String name = string();
                    skipSpace();
                    if (at >= text.length() || text.charAt(at) != ':') {
                        throw error("Expected ':'");
                    }
                    at++;
                    skipSpace();
                    // A repeated member name replaces the earlier value while the key keeps its
                    // first position in the LinkedHashMap.
                    object.put(name, value());
                    skipSpace();
                    // A trailing comma is refused: in "{\"a\":1,}" the loop next demands a quoted
                    // name and finds '}'.
                    if (at < text.length() && text.charAt(at) == ',') {
                        at++;
                    } else if (at < text.length() && text.charAt(at) == '}') {
                        at++;
                        return object;
                    } else {
                        throw error("Expected ',' or '}'");
                    }
                }
            }
            if (c == '[') {
                at++;
                List<Object> array = new ArrayList<Object>();
                skipSpace();
                if (at < text.length() && text.charAt(at) == ']') {
                    at++;
                    return array;
                }
                while (true) {
                    skipSpace();
                    array.add(value());
                    skipSpace();
                    if (at < text.length() && text.charAt(at) == ',') {
                        at++;
                    } else if (at < text.length() && text.charAt(at) == ']') {
                        at++;
                        return array;
                    } else {
                        throw error("Expected ',' or ']'");
                    }
                }
            }
            if (c == '"') {
                return string();
            }
            int start = at;
            // A bare word ends at a structural character, a quote, or a space, tab, CR or LF; the
            // pattern below then refuses forms such as "01", "+1" or "1.".
            while (at < text.length() && "{}[],:\" \t\r\n".indexOf(text.charAt(at)) < 0) {
                at++;
            }
            String word = text.substring(start, at);
            if (word.equals("null")) {
                return null;
            }
            if (word.equals("true") || word.equals("false") || word.matches("-?(0|[1-9][0-9]*)(\\.[0-9]+)?([eE][+-]?[0-9]+)?")) {
                return new Literal(word);
            }
            // Moving back to the word's start makes the error report where the bad value begins.
            at = start;
            throw error("Unexpected value");
        }

        /**
         * Starts with at on the opening quote and returns with at just past the closing quote.
         */
        String string() throws OperationException {
            at++;
            StringBuilder value = new StringBuilder();
            while (at < text.length()) {
                char c = text.charAt(at++);
                if (c == '"') {
                    return value.toString();
                }
                if (c != '\\') {
                    value.append(c);
                    continue;
                }
                // A backslash as the last character falls through to the unterminated-string
                // error.
                if (at >= text.length()) {
                    break;
                }
                char e = text.charAt(at++);
                switch (e) {
                    case 'b': value.append('\b'); break;
                    case 'f': value.append('\f'); break;
                    case 'n': value.append('\n'); break;
                    case 'r': value.append('\r'); break;
                    case 't': value.append('\t'); break;
                    case 'u':
                        if (at + 4 > text.length()) {
                            throw error("Incomplete \\u escape");
                        }
                        try {
                            value.append((char) Integer.parseInt(text.substring(at, at + 4), 16));
                        } catch (NumberFormatException ex) {
                            throw error("Bad \\u escape");
                        }
                        at += 4;
                        break;
                    // Covers \", \\ and \/, and also appends any other escaped character as
                    // itself.
                    default: value.append(e);
                }
            }
            throw error("Unterminated string");
        }
    }
}
