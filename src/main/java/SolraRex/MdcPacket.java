package SolraRex;

/**
 * The packet PgpPacketParser makes for tag 19 (modification detection code); its body is kept as
 * it is.
 */
class MdcPacket extends PgpPacket {
    public MdcPacket() {
        setTag(19);
    }
}
