package SolraRex;

/**
 * A parameter request (ParameterRequest) as the protocol components read it: matched by name, a
 * read or a write, and the value to write as text, boolean or number.
 */
public interface PropertyAccessor extends ParameterRequest {
    default boolean matches(String name) {
        return isNamed(name);
    }

    default boolean isRead() {
        return isGet();
    }

    default String readString() {
        return getValue();
    }

    default boolean readBoolean() {
        // The value is trimmed first. Any text but "true", in any case, reads as false.
        return Boolean.parseBoolean(getValue().trim());
    }

    default int readInt() {
        // The value is trimmed first. Text that is not a decimal int throws NumberFormatException.
        return Integer.parseInt(getValue().trim());
    }
}
