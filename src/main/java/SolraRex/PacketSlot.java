package SolraRex;

class PacketSlot extends FeedBase
{
    private DataBuffer data = new DataBuffer();
    private DataBuffer meta = new DataBuffer();
    
    private int sequence;

    public PacketSlot()
    {
    }

    /**
     * Only the first plength bytes of packet are kept; local is copied into this slot's own
     * buffer.
     */
    public void store(byte[] packet, int plength, DataBuffer local, int serial)
    {
        data.setBytes(packet, plength);
        meta.copyFrom(local);

        sequence = serial;
    }
}
