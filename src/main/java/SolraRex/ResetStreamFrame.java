package SolraRex;

/**
 * The QUIC RESET_STREAM frame, made by TlvElement.create for its type.
 */
class ResetStreamFrame extends TlvElement {
}
