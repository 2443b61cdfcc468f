package SolraRex;

/**
 * How the pages of a large result are fetched (OptionKey.PagingMode).
 */
public enum PagingStrategy {
    /** Several pages are requested at the same time, over several sessions. */
    PARALLEL
}
