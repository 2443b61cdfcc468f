package SolraRex;

/**
 * The packet PgpPacketParser makes for tag 5 (secret key); its body is kept as it is.
 */
class CompressedPacket extends PgpPacket {
    public CompressedPacket() {
        // The tag is set at construction, so the packet reports tag 5 before any body is read.
        setTag(5);
    }
}
