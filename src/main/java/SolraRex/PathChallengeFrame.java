package SolraRex;

/**
 * The QUIC PATH_CHALLENGE frame, made by TlvElement.create for its type.
 */
class PathChallengeFrame extends TlvElement {
}
