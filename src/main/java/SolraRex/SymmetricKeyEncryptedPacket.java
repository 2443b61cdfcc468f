package SolraRex;

/**
 * The packet PgpPacketParser makes for tag 18 (symmetrically encrypted integrity protected data); its body is kept as it is.
 */
class SymmetricKeyEncryptedPacket extends PgpPacket {
    public SymmetricKeyEncryptedPacket() {
        // Every instance carries tag 18 from construction.
        setTag(18);
    }
}
