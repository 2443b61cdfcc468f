package SolraRex;

/**
 * A KeyException of an SSH component, thrown from a method that declares none.
 */
public class SshRuntimeException extends RuntimeException {
    /**
     * Keeps the KeyException's message, and the exception itself as the cause.
     */
    public SshRuntimeException(KeyException cause) {
        super(cause.getMessage(), cause);
    }
}
