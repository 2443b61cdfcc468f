package SolraRex;

/**
 * The packet PgpPacketParser makes for tag 9 (symmetrically encrypted data); its body is kept as it is.
 */
class TrustPacket extends PgpPacket {
    public TrustPacket() {
        // The tag is set on construction, so even an empty packet reports 9.
        setTag(9);
    }
}
