package SolraRex;

/**
 * A KeyException passed on unchecked, so callers of the forwarding wrappers need no throws clause.
 */
public class WrappedException extends RuntimeException {
    public WrappedException(KeyException cause) {
        super(cause.getMessage(), cause);
    }
}
