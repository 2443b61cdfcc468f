package SolraRex;

/**
 * A QUIC packet: the long header (RFC 9000, 17.2: first byte, version, destination and source
 * connection ids) that the packet types share, the packet number and the number space (channel)
 * it was received in.
 */
abstract class Packet {
    /**
     * 0x80 sets the header-form bit, so a packet starts out with a long header.
     */
    protected int firstByte = 0x80;
    protected long version = 0L;
    protected byte[] destinationId = new byte[0];
    protected byte[] sourceId = new byte[0];
    protected long packetNumber = 0L;
    protected int channel = 0;
    /**
     * Stays false until a subclass sets it. Only ack-eliciting packets must be acknowledged by the
     * peer.
     */
    protected boolean ackEliciting = false;
    /** Where the packet ended in the buffer after the last encode or decode. */
    protected int endPosition = 0;

    public long getPacketNumber() {
        return packetNumber;
    }

    public boolean isAckEliciting() {
        return ackEliciting;
    }

    /** The packet-number space: 0 Initial, 1 Handshake, 2 application data. */
    public int getChannel() {
        return channel;
    }

    protected void writeHeader(FrameBuffer buffer) {
        buffer.writeByte(firstByte);
        buffer.writeUnsignedInt(version);
        buffer.writeByte(destinationId.length);
        buffer.writeBytes(destinationId);
        buffer.writeByte(sourceId.length);
        buffer.writeBytes(sourceId);
    }

    protected void readHeader(FrameBuffer buffer) {
        firstByte = buffer.readByte();
        // Masked so the 32-bit version stays unsigned: 0xFF000000 reads as 4278190080, not as a
        // negative number.
        version = buffer.readInt() & 0xFFFFFFFFL;
        // Each connection id is a one-byte length followed by that many bytes, the layout
        // writeHeader uses.
        destinationId = buffer.readBytes(buffer.readByte());
        sourceId = buffer.readBytes(buffer.readByte());
    }

    protected void appendHeader(StringBuilder b) {
        b.append("Version(").append(StringUtil2.toHex(version, 4)).append(")");
        b.append(", DCID(").append(java.util.HexFormat.of().formatHex(destinationId)).append(")");
        b.append(", SCID(").append(java.util.HexFormat.of().formatHex(sourceId)).append(")");
    }

    public abstract void encode(FrameBuffer buffer, PacketContext context);

    public abstract void decode(FrameBuffer buffer, PacketContext context);
}
