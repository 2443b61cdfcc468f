package SolraRex;

/**
 * A node of an expression tree that ElementVisitor walks: an operation on values. Its members come
 * with their callers.
 */
interface OperatorNode {
}
