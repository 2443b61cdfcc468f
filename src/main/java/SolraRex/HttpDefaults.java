package SolraRex;

/**
 * The HTTP settings the REST calls share.
 */
public final class HttpDefaults {
    /** The content type of the JSON the REST calls send. */
    public static final String CONTENT_TYPE_NAME = "Content-Type";
    /**
     * This is the value paired with CONTENT_TYPE_NAME. No charset parameter is added.
     */
    public static final String CONTENT_TYPE_VALUE = "application/json";

    private HttpDefaults() {
    }
}
