package SolraRex;

/**
 * The connection a ReceiveManager works for: its trace switch, its log and the monitor of its
 * packet-number spaces.
 */
interface ReliableSession {
    boolean isTraceEnabled();

    void log(String message);

    /**
     * One monitor covers all of the connection's packet-number spaces.
     */
    ChannelMonitor getChannelMonitor();
}
