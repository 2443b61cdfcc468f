/*
 * store passes the packet bytes and length to one ByteList and the local list to another, and
 * keeps the serial as sequence.
 */
package SolraRex;

class PacketSlot extends AbstractPacket
{
    private ByteList data = new ByteList();
    private ByteList meta = new ByteList();
    
    private int sequence;

    public PacketSlot()
    {
    }

    public void store(byte[] packet, int plength, ByteList local, int serial)
    {
        data.setBytes(packet, plength);
        meta.copyFrom(local);

        sequence = serial;
    }
}
