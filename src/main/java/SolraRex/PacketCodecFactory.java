/*
 * Picks a codec per packet tag: 91 to 93 get InlineForeignKeyPacket, and every other tag gets
 * GenericPacketCodec.
 */
package SolraRex;

class PacketCodecFactory {

    static PacketCodec createPacketCodec(int packetTag) {
        switch (packetTag) {
            case 91:
            case 92:
            case 93:
                return new InlineForeignKeyPacket();
            default:
                return new GenericPacketCodec();
        }
    }
}
