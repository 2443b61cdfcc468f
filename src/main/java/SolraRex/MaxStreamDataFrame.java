package SolraRex;

/**
 * The QUIC MAX_STREAM_DATA frame, made by TlvElement.create for its type.
 */
class MaxStreamDataFrame extends TlvElement {
}
