package SolraRex;

/**
 * Reads a sequence one item at a time: advance moves to the next item, getCurrent gives it.
 */
interface DataCursor {
    /**
     * Moves to the next item; false when there is none.
     */
    boolean advance();

    /**
     * The item advance moved to last.
     */
    Object getCurrent();
}
