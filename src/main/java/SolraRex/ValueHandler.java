package SolraRex;

/**
 * Handles the value of a ValueBlock; its members come with their callers.
 */
class ValueHandler {
}
