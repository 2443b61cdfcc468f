package SolraRex;

/**
 * The packet PgpPacketParser makes for tag 14 (public subkey); its body is kept as it is.
 */
class OnePassSignaturePacket extends PgpPacket {
    public OnePassSignaturePacket() {
        // The tag is set at construction, so every instance has tag 14.
        setTag(14);
    }
}
