package SolraRex;

/**
 * A search a key filter may plan (MetadataProvider.find).
 */
public interface SearchTarget {
    /**
     * False means this search cannot be planned at all.
     */
    boolean isSearchable();
}
