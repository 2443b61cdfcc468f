package SolraRex;

/**
 * The QUIC PATH_RESPONSE frame, made by TlvElement.create for its type.
 */
class PathResponseFrame extends TlvElement {
}
