package SolraRex;

/**
 * The QUIC HANDSHAKE_DONE frame, made by TlvElement.create for its type.
 */
class HandshakeDoneFrame extends TlvElement {
}
