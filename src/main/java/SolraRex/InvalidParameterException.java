package SolraRex;

/**
 * Thrown by the cipher and digest classes when a name, size or parameter is not accepted. It is
 * the package's own class, not java.security.InvalidParameterException.
 */
public class InvalidParameterException extends Exception {
    /**
     * This is a checked exception, so callers must catch or declare it.
     */
    public InvalidParameterException(String message) {
        super(message);
    }
}
