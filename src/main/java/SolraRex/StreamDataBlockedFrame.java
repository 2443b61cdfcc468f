package SolraRex;

/**
 * The QUIC STREAM_DATA_BLOCKED frame, made by TlvElement.create for its type.
 */
class StreamDataBlockedFrame extends TlvElement {
}
