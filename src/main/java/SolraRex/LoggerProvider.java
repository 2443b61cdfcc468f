package SolraRex;

/**
 * The LogSink of a connection: its log (Logger2, the Logfile property), or SilentLogger when it
 * has none.
 */
final class LoggerProvider {

    private LoggerProvider() {
    }

    public static LogSink getLogger(Configuration connection) {
        final Logger2 log = connection == null ? null : connection.getLogger();
        if (log == null) {
            return SilentLogger.INSTANCE;
        }
        // Level maps to its verbosity, and every message is logged under category Query.
        return (message, level) -> log.log(level.getVerbosity(), "Query", message);
    }
}
