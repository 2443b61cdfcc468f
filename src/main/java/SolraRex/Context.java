package SolraRex;

/**
 * The context a session and its commands run in; its members come with their callers.
 */
public interface Context {
}
