package SolraRex;

/**
 * The QUIC STREAM frame, made by TlvElement.create for its type.
 */
class StreamFrame extends TlvElement {
}
