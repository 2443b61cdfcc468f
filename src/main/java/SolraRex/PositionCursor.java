package SolraRex;

/**
 * Where a compression job is in its data (CompressionState); its members come with their callers.
 */
class PositionCursor {
}
