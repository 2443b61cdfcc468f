package SolraRex;

/**
 * Where an error comes from. The names are matched exactly by ErrorRecordException.
 */
public enum ErrorCategory {
    /**
     * Renaming a constant changes the text that ErrorRecordException matches.
     */
    DATA_SOURCE,
    SQL,
    METADATA,
    OAUTH,
    HTTP,
    BULK,
    CORE
}
