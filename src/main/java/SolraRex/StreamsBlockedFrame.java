package SolraRex;

/**
 * The QUIC STREAMS_BLOCKED frame, made by TlvElement.create for its type.
 */
class StreamsBlockedFrame extends TlvElement {
}
