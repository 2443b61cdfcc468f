package SolraRex;

/**
 * Base of the handlers that work for a runtime (AbstractRequestHandler); its members come with
 * their callers.
 */
abstract class Constants {
    protected final Object runtime;

    protected Constants(Object runtime) {
        this.runtime = runtime;
    }
}
