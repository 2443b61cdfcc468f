package SolraRex;

/**
 * A global or local store of a configuration (ConfigHolder); its members come with their callers.
 */
class DataStore {
}
