package SolraRex;

import java.util.Vector;

/**
 * Reads the items of a JSON response, such as the error entries of a failed OAuth call at
 * /json/error: each item is a SearchResult of the members of one JSON object by name (a string
 * without its quotes, any other value as JSON text).
 */
public class ResponseParser {
    private final String format;
    private final Vector<SearchResult> results = new Vector<SearchResult>();

    /**
     * format: the content type of the response; a response whose content type is given and is no
     * JSON type has no items.
     */
    public ResponseParser(String format) {
        this.format = format;
    }

    /**
     * Collects the items at path ("/json/a/b", see JsonReader): every object of the array there,
     * or the object there. Text that is no JSON, or has no object at path, gives no items: the
     * parser reads responses that are already known to be errors, and does not add one of its own.
     */
    public void parse(String text, String path) {
        // Cleared first, so a parse that finds nothing leaves no items from the previous one.
        results.clear();
        // A null or empty format is taken as JSON.
        if (!StringUtil.isNullOrEmpty(format) && !format.toLowerCase().contains("json")) {
            return;
        }
        JsonReader reader = new JsonReader();
        try {
            reader.load(text);
            reader.select(path);
            // Array elements are selected by 1-based index: for path "/json/error" with two
            // elements, "/json/error/[1]" and "/json/error/[2]".
            if (reader.getText().startsWith("[")) {
                int count = reader.size();
                for (int i = 1; i <= count; i++) {
                    addItem(reader, path + "/[" + i + "]");
                }
            } else {
                addItem(reader, path);
            }
        } catch (OperationException e) {
            // Items collected before a failure are dropped too, so a partly read response gives
            // none.
            results.clear();
        }
    }

    public int getCount() {
        return results.size();
    }

    public Vector<SearchResult> getResults() {
        return results;
    }

    private void addItem(JsonReader reader, String path) throws OperationException {
        reader.select(path);
        // An element or a value at path that is not an object gives no item.
        if (!reader.getText().startsWith("{")) {
            return;
        }
        SearchResult item = new SearchResult();
        for (String name : reader.getNames()) {
            if (name.indexOf('/') >= 0) {
                // a path can not name such a member
                continue;
            }
            reader.select(path + "/" + name);
            item.set(name, reader.getString());
        }
        results.add(item);
    }
}
