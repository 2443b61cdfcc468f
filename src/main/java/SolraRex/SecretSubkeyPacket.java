package SolraRex;

/**
 * The packet PgpPacketParser makes for tag 4 (one-pass signature); its body is kept as it is.
 */
class SecretSubkeyPacket extends PgpPacket {
    public SecretSubkeyPacket() {
        // The tag is fixed here, and the class adds no fields.
        setTag(4);
    }
}
