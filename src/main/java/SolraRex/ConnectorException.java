package SolraRex;

/**
 * Makes OperationExceptions that carry an error record, and wraps other exceptions into them.
 */
public final class ConnectorException {
    private ConnectorException() {
    }

    /**
     * An error made from the record alone; returned, not thrown.
     */
    public static OperationException create(ErrorBuilder error) {
        // The exception has no cause, and the caller throws it.
        return new OperationException(error, null);
    }

    /**
     * An OperationException is returned as it is; any other exception is wrapped with its message.
     */
    public static OperationException wrap(Throwable ex) {
        if (ex instanceof OperationException) {
            // An OperationException is returned even when it has no record, unlike the category
            // overload, which returns it only when isHandled.
            return (OperationException) ex;
        }
        // The record has a null category and code 0.
        return new OperationException(new ErrorBuilder(null, 0, messageOf(ex)), ex);
    }

    /**
     * An exception that already carries a record is returned as it is; any other is wrapped with
     * its message under the category.
     */
    public static OperationException wrap(Throwable ex, ErrorCategory category) {
        if (isHandled(ex)) {
            return (OperationException) ex;
        }
        return new OperationException(new ErrorBuilder(category, 0, messageOf(ex)), ex);
    }

    /**
     * Wraps the exception with the record. A record without a message takes the exception's
     * message; otherwise {0} in the record's message is replaced by it.
     */
    public static OperationException wrap(Throwable ex, ErrorBuilder error) {
        String cause = messageOf(ex);
        String message = error.getMessage();
        // "Query failed: {0}" with the cause "timeout" gives "Query failed: timeout". Every {0} is
        // replaced. This overload always wraps, even when ex is an OperationException.
        message = message == null || message.isEmpty() ? cause : message.replace("{0}", cause);
        return new OperationException(new ErrorBuilder(error.getCategory(), error.getCode(), message), ex);
    }

    /**
     * For places that cannot throw a checked exception.
     */
    public static RuntimeException toUnchecked(Throwable ex) {
        if (ex instanceof RuntimeException) {
            return (RuntimeException) ex;
        }
        // Checked exceptions are wrapped with their message and kept as the cause.
        return new RuntimeException(ex.getMessage(), ex);
    }

    /**
     * True when the exception already carries an error record.
     */
    public static boolean isHandled(Throwable ex) {
        return ex instanceof OperationException && ((OperationException) ex).getError() != null;
    }

    private static String messageOf(Throwable ex) {
        // When the exception has no message, its toString is used, so the record never gets a null
        // message. A bare NullPointerException gives "java.lang.NullPointerException".
        return ex.getMessage() != null ? ex.getMessage() : ex.toString();
    }
}
