/*
 * Contract for turning one node into replacement nodes under a given configuration.
 */
package SolraRex;

public interface ExpressionRewriter {
    Node[] rewrite(Configuration conditions, Node nodes) throws OperationException;
}
