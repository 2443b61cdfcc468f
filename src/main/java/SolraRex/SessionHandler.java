package SolraRex;

/**
 * Handles the events of a session (Session); its members come with their callers.
 */
public class SessionHandler {
}
