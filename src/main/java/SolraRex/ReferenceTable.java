package SolraRex;

/**
 * A table of ReferenceTables; its members come with their callers.
 */
class ReferenceTable {
}
