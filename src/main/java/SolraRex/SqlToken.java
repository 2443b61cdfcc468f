package SolraRex;

/**
 * Symbols of SQL text, with their text.
 */
public enum SqlToken {
    /** The separator of the parts of a qualified name. */
    PERIOD(".");

    /**
     * Public and final, so it is read directly but never changed.
     */
    public final String text;

    SqlToken(String text) {
        this.text = text;
    }
}
