package SolraRex;

/**
 * A log that takes a level and a message (one of the two logs SmimeLogAdapter forwards to). Not
 * the LogSink of the pushdown and metadata classes, which takes a message and a LogLevel.
 */
interface LevelLogSink {
    /**
     * Same shape as LogTarget.log: level first, then the message.
     */
    void log(int level, String msg);
}
