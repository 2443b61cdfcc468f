package SolraRex;

/**
 * The codec of packet tags 91 to 93.
 */
class InlineForeignKeyPacket implements PacketCodec {
}
