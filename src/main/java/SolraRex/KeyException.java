package SolraRex;

/**
 * The libraries' error: a numeric code and a message. It is unchecked, since the library code
 * throws it from methods that declare no exceptions.
 */
public class KeyException extends RuntimeException {
    private final int code;

    public KeyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public KeyException(String message) {
        this(0, message);
    }

    public KeyException(Throwable cause) {
        // Code 0. The message is the cause's message, or its class name, so it is never null or
        // empty.
        this(cause, 0, describe(cause));
    }

    public KeyException(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The exception's message, or its class name when it has none.
     */
    public static String describe(Throwable e) {
        String message = e.getMessage();
        return message == null || message.isEmpty() ? e.getClass().getName() : message;
    }
}
