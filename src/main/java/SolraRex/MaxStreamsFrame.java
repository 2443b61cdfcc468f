package SolraRex;

/**
 * The QUIC MAX_STREAMS frame, made by TlvElement.create for its type.
 */
class MaxStreamsFrame extends TlvElement {
}
