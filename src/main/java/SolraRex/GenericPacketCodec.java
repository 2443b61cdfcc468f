package SolraRex;

/**
 * The codec of the packet tags that need no special one.
 */
class GenericPacketCodec implements PacketCodec {
}
