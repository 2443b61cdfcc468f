package SolraRex;

/**
 * The level of a message of a LogSink: the Verbosity (1 to 5) from which the connection's log
 * writes it.
 */
public enum LogLevel {
    /**
     * A lower verbosity is written more often: WARNING shows from Verbosity 1.
     */
    WARNING(1),
    INFO(2);

    private final int verbosity;

    LogLevel(int verbosity) {
        this.verbosity = verbosity;
    }

    public int getVerbosity() {
        return verbosity;
    }
}
