package SolraRex;

/**
 * The running digest of a compression job (CompressionState); its members come with their callers.
 */
class HashState {
}
