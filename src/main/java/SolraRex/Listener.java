package SolraRex;

/**
 * Receives what a normalizer rule reports while it rewrites a statement (see ExpressionVisitor);
 * its members come with their callers.
 */
public interface Listener {
}
