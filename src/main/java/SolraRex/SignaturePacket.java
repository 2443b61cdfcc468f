package SolraRex;

/**
 * The packet PgpPacketParser makes for tag 1 (public-key encrypted session key); its body is kept as it is.
 */
class SignaturePacket extends PgpPacket {
    public SignaturePacket() {
        // The tag is fixed here, so every instance reports tag 1.
        setTag(1);
    }
}
