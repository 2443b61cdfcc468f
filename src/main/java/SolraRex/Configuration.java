package SolraRex;

/**
 * The runtime connection: the connection's properties, read by name without regard to case.
 */
public interface Configuration {
    /**
     * Returns the value of the named property, or null when it is not set.
     */
    String getProperty(String name);

    /**
     * Sets the named property; a null value removes it.
     */
    void set(String name, String value);

    /**
     * Returns the named property as a boolean: "true" or "false" in any case, otherwise defValue.
     */
    default boolean getBooleanProperty(String name, boolean defValue) {
        String value = getProperty(name);
        if (value != null) {
            value = value.trim();
            if (value.equalsIgnoreCase("true")) {
                return true;
            }
            if (value.equalsIgnoreCase("false")) {
                return false;
            }
        }
        return defValue;
    }

    /**
     * Returns the named property as an int, or defValue when it is not set or not a number.
     */
    default int getIntProperty(String name, int defValue) {
        String value = getProperty(name);
        if (value != null) {
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                // not a number: the default applies
            }
        }
        return defValue;
    }

    /**
     * The schema the connection works in: the value of the Schema property.
     */
    default String getSchemaName() {
        return getProperty("Schema");
    }
}
