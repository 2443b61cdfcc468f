package SolraRex;

/**
 * A session a SessionProvider opens; its members come with their callers.
 */
public interface Session2 {
}
