package SolraRex;

/**
 * How JsonBuilder writes a value: as a JSON string ("string", "date"), as a number or boolean
 * literal ("number", "boolean"), or as the JSON text the value holds ("array", "object").
 */
public final class JsonFormat {
    /** Values written as JSON strings. */
    public static final JsonFormat DEFAULT = new JsonFormat("string");

    private static final String[] TYPES = {"string", "date", "number", "boolean", "array", "object"};

    private final String type;

    private JsonFormat(String type) {
        this.type = type;
    }

    /**
     * This format for values of the named type (any case); a type not listed above is refused.
     */
    JsonFormat forType(String typeName) throws OperationException {
        for (String known : TYPES) {
            if (known.equalsIgnoreCase(typeName)) {
                // Type names take the list's lower case, so "Number" gives "number". The same type
                // returns this format.
                return known.equals(type) ? this : new JsonFormat(known);
            }
        }
        // A null name matches nothing and is refused too.
        throw ErrorFactory.createMessageException(0, "The JSON type {0} is not supported.", ErrorCategory.DATA_SOURCE, typeName);
    }

    String getType() {
        return type;
    }
}
