package SolraRex;

/**
 * The QUIC STOP_SENDING frame, made by TlvElement.create for its type.
 */
class StopSendingFrame extends TlvElement {
}
