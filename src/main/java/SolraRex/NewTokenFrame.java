package SolraRex;

/**
 * The QUIC NEW_TOKEN frame, made by TlvElement.create for its type.
 */
class NewTokenFrame extends TlvElement {
}
