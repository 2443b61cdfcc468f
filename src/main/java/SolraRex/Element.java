package SolraRex;

/**
 * One element of an EDI segment: the text as read and its value.
 */
class Element {
    private String rawText = "";
    private String value = "";
    private FieldLayout layout;

    /**
     * Both texts start empty, not null.
     */
    Element() {
    }

    Element(String text) {
        this.rawText = text;
        // The value starts equal to the raw text. setValue changes only the value, so the raw text
        // stays as read.
        this.value = text;
    }

    public String getValue() {
        return value;
    }

    public String getRawText() {
        return rawText;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLayout(FieldLayout layout) {
        this.layout = layout;
    }
}
