package SolraRex;

/**
 * A header: its name (matched without regard to case) and its value.
 */
class HeaderField {
    private final String name;
    private String value;

    public HeaderField(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** Whether the header has the given name, in any case. */
    public boolean matches(String name) {
        // A null argument gives false. A null stored name throws NullPointerException.
        return this.name.equalsIgnoreCase(name);
    }
}
