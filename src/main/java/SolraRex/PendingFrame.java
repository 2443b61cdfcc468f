package SolraRex;

/**
 * A frame waiting on a channel, known by the id the channel gave it.
 */
interface PendingFrame {
    void setId(long id);

    long getId();
}
