package SolraRex;

/**
 * A LogSink that drops every message: the sink of a connection without a Logfile.
 */
public final class SilentLogger implements LogSink {
    /**
     * One shared instance serves every connection; it keeps no state.
     */
    static final SilentLogger INSTANCE = new SilentLogger();

    @Override
    public void log(String message, LogLevel level) {
    }
}
