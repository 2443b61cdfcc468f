package SolraRex;

/**
 * A node of an expression tree that ElementVisitor walks: a subquery. Its members come with their
 * callers.
 */
interface QueryNode {
}
