package SolraRex;

/**
 * How much of a statement a NetSuite search can do: None (nothing, the rows are read and the
 * statement is done locally), Partial (the search narrows the rows, the statement is finished
 * locally) or Complete (the search gives the result as it is).
 */
public enum ConversionStatus {
    /**
     * Runs from nothing done by the search to everything done by it.
     */
    None,
    Partial,
    Complete
}
