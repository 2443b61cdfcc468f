package SolraRex;

/**
 * The packet PgpPacketParser makes for tag 7 (secret subkey); its body is kept as it is.
 */
class MarkerPacket extends PgpPacket {
    public MarkerPacket() {
        setTag(7);
    }
}
