package SolraRex;

/**
 * The packet PgpPacketParser makes for tag 3 (symmetric-key encrypted session key); its body is kept as it is.
 */
class SecretKeyPacket extends PgpPacket {
    public SecretKeyPacket() {
        // The tag is fixed here, and the class adds no fields.
        setTag(3);
    }
}
