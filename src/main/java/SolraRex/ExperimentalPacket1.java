package SolraRex;

/**
 * The packet PgpPacketParser makes for tag 20 (AEAD encrypted data); its body is kept as it is.
 */
class ExperimentalPacket1 extends PgpPacket {
    public ExperimentalPacket1() {
        // The tag is set in the constructor, so every instance reports 20.
        setTag(20);
    }
}
