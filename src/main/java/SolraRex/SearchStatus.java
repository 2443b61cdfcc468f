package SolraRex;

/**
 * The state of the planning of a search (SearchContext.setStatus): NONE when nothing can be
 * searched any more.
 */
public enum SearchStatus {
    /**
     * The only state this enum carries.
     */
    NONE
}
