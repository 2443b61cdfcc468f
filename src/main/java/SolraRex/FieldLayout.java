package SolraRex;

/**
 * One field of a segment definition: name, data type, length range, whether it is required.
 */
class FieldLayout {
    private final String name;
    private final int type;
    /**
     * minLength, required and description are stored but never read in this class.
     */
    private final int minLength;
    private final int maxLength;
    private final boolean required;
    private final String description;

    FieldLayout(String name, int type, int minLength, int maxLength, boolean required, String description) {
        this.name = name;
        this.type = type;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.required = required;
        this.description = description;
    }

    /**
     * The width of the field in a fixed-width segment: its largest length.
     */
    public int getLength() {
        // The width is maxLength alone; a field with lengths 1 to 10 takes 10 positions.
        return maxLength;
    }
}
