package SolraRex;

/**
 * A registry of values of type V by key K, each with a state S, under a parent registry; its
 * members come with their callers.
 */
class KeyedRegistry<V, K, S> {
    protected final RegistryParent parent;

    /**
     * parent is fixed for the registry's life.
     */
    protected KeyedRegistry(RegistryParent parent) {
        this.parent = parent;
    }
}
