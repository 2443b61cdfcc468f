package SolraRex;

/**
 * Told when a channel's send credit runs out (state 1).
 */
interface ChannelListener {
    /**
     * Called with state 1 once the channel's send credit is used up.
     */
    void setState(int state);

    long getId();
}
