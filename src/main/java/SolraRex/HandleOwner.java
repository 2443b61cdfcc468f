package SolraRex;

/**
 * What owns the handles of a HandleCache; a reversed owner (the other end of the connection)
 * swaps which limit applies to which tag.
 */
interface HandleOwner {
    /**
     * When true, the limits of the two tags are swapped.
     */
    boolean isReversed();
}
