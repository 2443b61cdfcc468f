package SolraRex;

/**
 * Where the pushdown and metadata classes report what they did (LoggerProvider).
 */
public interface LogSink {
    /**
     * LoggerProvider maps level to its verbosity under category "Query".
     */
    void log(String message, LogLevel level);
}
