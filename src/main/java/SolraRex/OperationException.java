package SolraRex;

/**
 * The driver-wide checked error. It carries a code and a message; errors made through
 * ConnectorException also carry their structured error record.
 */
public class OperationException extends Exception {
    private final String code;
    private final ErrorBuilder error;
    /**
     * An exception is retryable unless setRetryable(false) is called.
     */
    private boolean retryable = true;

    /**
     * Subclasses made this way have no code and no error record.
     */
    protected OperationException() {
        this.code = null;
        this.error = null;
    }

    public OperationException(String code, String message) {
        this(code, message, null);
    }

    public OperationException(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
        this.error = null;
    }

    /**
     * An error made from its record; the record's code and message become the exception's.
     */
    OperationException(ErrorBuilder error, Throwable cause) {
        super(error.getMessage(), cause);
        // The numeric code becomes text. For example, code 327683 gives "327683".
        this.code = String.valueOf(error.getCode());
        this.error = error;
    }

    public String getCode() {
        return code;
    }

    /**
     * The structured error record, or null for an error made only from a code and a message.
     */
    public ErrorBuilder getError() {
        return error;
    }

    /**
     * Returns this exception, so it can be thrown in the same statement.
     */
    public OperationException setRetryable(boolean retryable) {
        this.retryable = retryable;
        return this;
    }
}
