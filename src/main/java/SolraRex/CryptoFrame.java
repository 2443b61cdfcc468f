package SolraRex;

/**
 * The QUIC CRYPTO frame, made by TlvElement.create for its type.
 */
class CryptoFrame extends TlvElement {
}
