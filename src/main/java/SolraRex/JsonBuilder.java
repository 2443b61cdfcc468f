package SolraRex;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a JSON document from values put at paths: "/json" is the document, an object, and
 * "/json/a/b" the member b of its member a. Objects on the way are made as needed, members keep
 * the order they were first put in. toString() gives the document as JSON text.
 */
public class JsonBuilder {
    private final LinkedHashMap<String, Object> document = new LinkedHashMap<String, Object>();

    /**
     * Puts the value at path, written as format says; null is written as null. A value already
     * at the path is replaced.
     */
    public void put(String path, String value, JsonFormat format) throws OperationException {
        // "/json" and "/json/" are refused. The document is always an object, so only its members
        // can be put.
        if (path == null || !path.startsWith("/json/") || path.length() == 6) {
            throw ErrorFactory.createMessageException(0, "The JSON path {0} was not found.", ErrorCategory.DATA_SOURCE, path);
        }
        // split drops trailing empty names, so "/json/a/" puts member a. "/json/a//b" gives a
        // member named "" between a and b.
        String[] names = path.substring(6).split("/");
        Map<String, Object> parent = document;
        for (int i = 0; i < names.length - 1; i++) {
            Object child = parent.get(names[i]);
            // A member on the way that holds a value is replaced by an empty object. Putting
            // "/json/a" and then "/json/a/b" turns a into {"b":...}.
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                parent.put(names[i], child);
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> next = (Map<String, Object>) child;
            parent = next;
        }
        parent.put(names[names.length - 1], new Text(toJson(value, format)));
    }

    private static String toJson(String value, JsonFormat format) throws OperationException {
        if (value == null) {
            return "null";
        }
        String type = format.getType();
        if (type.equals("number")) {
            // The same number grammar the reader accepts. Surrounding space is trimmed; "01", "1."
            // and "+1" are refused.
            if (!value.trim().matches("-?(0|[1-9][0-9]*)(\\.[0-9]+)?([eE][+-]?[0-9]+)?")) {
                throw invalid(value, type);
            }
            return value.trim();
        }
        if (type.equals("boolean")) {
            if (!value.trim().equalsIgnoreCase("true") && !value.trim().equalsIgnoreCase("false")) {
                throw invalid(value, type);
            }
            return value.trim().toLowerCase();
        }
        if (type.equals("array") || type.equals("object")) {
            // Array and object text is parsed and rewritten without spaces. The first character is
            // then checked, so "[1]" is refused as an object.
            JsonReader reader = new JsonReader();
            reader.load(value);
            String text = reader.getText();
            if (!text.startsWith(type.equals("array") ? "[" : "{")) {
                throw invalid(value, type);
            }
            return text;
        }
        // Every other type, "date" included, is written as a quoted string.
        return StringUtil.quoteJson(value);
    }

    private static OperationException invalid(String value, String type) {
        return ErrorFactory.createMessageException(0, "The value {0} is not a valid JSON {1}.", ErrorCategory.DATA_SOURCE, value, type);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        write(document, text);
        return text.toString();
    }

    /**
     * Members hold either Text or a nested map, because put stores nothing else.
     */
    private static void write(Map<String, Object> object, StringBuilder text) {
        text.append('{');
        boolean first = true;
        for (Map.Entry<String, Object> member : object.entrySet()) {
            if (!first) {
                text.append(',');
            }
            first = false;
            text.append(StringUtil.quoteJson(member.getKey())).append(':');
            if (member.getValue() instanceof Text) {
                text.append(((Text) member.getValue()).json);
            } else {
                @SuppressWarnings("unchecked")
                Map<String, Object> child = (Map<String, Object>) member.getValue();
                write(child, text);
            }
        }
        text.append('}');
    }

    /** A value already written as JSON text. */
    private static final class Text {
        final String json;

        Text(String json) {
            this.json = json;
        }
    }
}
