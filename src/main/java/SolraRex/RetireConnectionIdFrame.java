package SolraRex;

/**
 * The QUIC RETIRE_CONNECTION_ID frame, made by TlvElement.create for its type.
 */
class RetireConnectionIdFrame extends TlvElement {
}
