package SolraRex;

/**
 * The QUIC NEW_CONNECTION_ID frame, made by TlvElement.create for its type.
 */
class NewConnectionIdFrame extends TlvElement {
}
