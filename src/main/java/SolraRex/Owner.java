package SolraRex;

/**
 * What an OwnedRequest belongs to: the request is active while its owner is open.
 */
interface Owner {
    /**
     * Once this returns true, the requests this owner holds are no longer active.
     */
    boolean isClosed();
}
