package SolraRex;

/**
 * The options of a statement a plan may hold (QueryPlan.getOption).
 */
public enum QueryOption {
    /**
     * The only option; the default getOption gives null for it.
     */
    Offset
}
