package SolraRex;

/**
 * A log that takes a level and a message (one of the two logs SmimeLogAdapter forwards to).
 */
interface LogTarget {
    /**
     * Same shape as LevelLogSink.log: level first, then the message.
     */
    void log(int level, String msg);
}
