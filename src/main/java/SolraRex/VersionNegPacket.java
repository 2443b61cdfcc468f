/*
 * A packet whose body, after the common header, is a list of 4-byte unsigned version numbers.
 * decode fills the list from whatever bytes remain in the buffer, and encode writes it back.
 * toString shows each version in hex. The list is null until decode runs, so encode and toString
 * need a decoded packet.
 */
package SolraRex;

class VersionNegPacket extends Packet
{
    private long[] supportedVersions;
    
    public VersionNegPacket() {
        this.supportedVersions = null;
    }
    
    public long[] getSupportedVersions() {
        return this.supportedVersions;
    }
    
    @Override
    public void encode(final FrameBuffer buffer, final PacketContext context) {
        this.writeHeader(buffer);
        for (int i = 0; i < this.supportedVersions.length; ++i) {
            buffer.writeUnsignedInt(this.supportedVersions[i]);
        }
        this.endPosition = buffer.position();
    }
    
    @Override
    public void decode(final FrameBuffer buffer, final PacketContext context) {
        this.readHeader(buffer);
        // Each version takes 4 bytes and the division floors, so 10 remaining bytes give 2
        // versions and 2 bytes are left unread.
        this.supportedVersions = new long[buffer.remaining() / 4];
        for (int i = 0; i < this.supportedVersions.length; ++i) {
            // Masking keeps the 32-bit value unsigned in the long, so 0xFFFFFFFF reads as
            // 4294967295 and not -1.
            this.supportedVersions[i] = (buffer.readInt() & 0xFFFFFFFFL);
        }
        this.endPosition = buffer.position();
    }
    
    @Override
    public String toString() {
        final StringBuilder b = new StringBuilder();
        b.append("[VERSION_NEG] ");
        this.appendHeader(b);
        b.append(", SupportedVers(");
        for (int i = 0; i < this.supportedVersions.length; ++i) {
            // Only entries after the first get a leading comma.
            b.append((i <= 0) ? "" : ", ");
            b.append(StringUtil2.toHex(this.supportedVersions[i], 4));
        }
        b.append(")");
        return b.toString();
    }
}
