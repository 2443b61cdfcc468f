package SolraRex;

/**
 * What a KeyedRegistry belongs to; its members come with their callers.
 */
interface RegistryParent {
}
