package SolraRex;

/**
 * Reads an EDI document for a format handler; its members come with their callers.
 */
class DocumentReader {
}
