package SolraRex;

/**
 * The packet PgpPacketParser makes for tag 21 (padding); its body is kept as it is.
 */
class ExperimentalPacket2 extends PgpPacket {
    public ExperimentalPacket2() {
        // The tag is set in the constructor, so every instance reports 21.
        setTag(21);
    }
}
