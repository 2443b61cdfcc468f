package SolraRex;

/**
 * A segment definition that carries the tag it is registered under.
 */
interface TaggedSegmentDefinition {
    /**
     * Called with the tag the definition is registered under, so it can carry it.
     */
    void setTag(String tag);
}
