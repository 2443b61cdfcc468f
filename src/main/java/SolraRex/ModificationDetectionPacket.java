package SolraRex;

/**
 * The packet PgpPacketParser makes for tag 12 (trust); its body is kept as it is.
 */
class ModificationDetectionPacket extends PgpPacket {
    public ModificationDetectionPacket() {
        setTag(12);
    }
}
