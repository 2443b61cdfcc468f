package SolraRex;

/**
 * The packet PgpPacketParser makes for tag 17 (user attribute); its body is kept as it is.
 */
class PublicKeyEncryptedPacket extends PgpPacket {
    public PublicKeyEncryptedPacket() {
        // The tag is set here. The body is not parsed.
        setTag(17);
    }
}
