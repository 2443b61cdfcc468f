package SolraRex;

/**
 * A store of values by key (KeyedStoreBundle); its members come with their callers.
 */
class KeyedStore {
}
