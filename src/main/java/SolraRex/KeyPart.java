package SolraRex;

/**
 * A part of a group of keys (RowGroup): the key it names.
 */
public class KeyPart {
    /**
     * The key this part names, fixed at construction.
     */
    private final KeyRef ref;

    public KeyPart(KeyRef ref) {
        this.ref = ref;
    }

    public KeyRef getRef() {
        return ref;
    }
}
