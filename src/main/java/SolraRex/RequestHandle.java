package SolraRex;

/**
 * A request as its users hold it; its members come with their callers.
 */
interface RequestHandle {
}
