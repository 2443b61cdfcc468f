package SolraRex;

/**
 * The QUIC PADDING frame, made by TlvElement.create for its type.
 */
class PaddingFrame extends TlvElement {
}
