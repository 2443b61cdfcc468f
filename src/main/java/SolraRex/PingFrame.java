package SolraRex;

/**
 * The QUIC PING frame, made by TlvElement.create for its type.
 */
class PingFrame extends TlvElement {
}
