package SolraRex;

/**
 * The syntax an EDI document is read with; its members come with their callers.
 */
class EdiSyntax {
}
