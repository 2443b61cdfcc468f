package SolraRex;

/**
 * What a packet's encode and decode share with the connection they run for; the packets that
 * need none ignore it.
 */
class PacketContext {
}
