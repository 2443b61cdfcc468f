package SolraRex;

/**
 * A node of an expression tree that ElementVisitor walks: a value read from the rows (a column).
 * Its members come with their callers.
 */
interface AccessorNode {
}
