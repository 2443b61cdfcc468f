package SolraRex;

/**
 * Base of the handlers that work for a runtime (AbstractRequestHandler); its members come with
 * their callers.
 */
abstract class Constants {
    /**
     * Shared zero-length array, so an empty result needs no new allocation.
     */
    static final byte[] EMPTY_BYTES = new byte[0];

    protected final Object runtime;

    protected Constants(Object runtime) {
        this.runtime = runtime;
    }
}
