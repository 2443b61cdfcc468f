package SolraRex;

/**
 * The QUIC MAX_DATA frame, made by TlvElement.create for its type.
 */
class MaxDataFrame extends TlvElement {
}
