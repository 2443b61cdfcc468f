package SolraRex;

/**
 * Told the largest packet number sent or received in a packet-number space.
 */
interface ChannelMonitor {
    /**
     * The channel argument picks the packet-number space. The sent argument tells a sent packet
     * number from a received one.
     */
    void update(int channel, boolean sent, long largestPacketNumber);
}
