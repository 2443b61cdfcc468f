package SolraRex;

/**
 * What the session objects of a session are registered with.
 */
interface SessionScope {
    /**
     * Registers a session object, with values of the caller's (or null).
     */
    void register(SessionBase session, Object[] values);
}
