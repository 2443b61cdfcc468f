package SolraRex;

/**
 * Rewrites one node into zero or more replacement nodes, according to the given configuration.
 */
public interface ExpressionRewriter {
    SqlNode[] rewrite(Configuration conditions, SqlNode nodes) throws OperationException;
}
