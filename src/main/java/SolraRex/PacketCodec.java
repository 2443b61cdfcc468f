package SolraRex;

/**
 * The codec of one packet tag (PacketCodecFactory); its members come with their callers.
 */
interface PacketCodec {
}
