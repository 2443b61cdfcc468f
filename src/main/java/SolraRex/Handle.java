package SolraRex;

/**
 * A handle that a HandleCache gave out: its owner and its id (the low two bits are its tag).
 */
class Handle {
    private final HandleOwner owner;
    /**
     * The tag is id & 3, a value from 0 to 3.
     */
    private final long id;

    public Handle(HandleOwner owner, long id) {
        this.owner = owner;
        this.id = id;
    }
}
