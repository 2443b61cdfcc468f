package SolraRex;

/**
 * The QUIC DATA_BLOCKED frame, made by TlvElement.create for its type.
 */
class DataBlockedFrame extends TlvElement {
}
