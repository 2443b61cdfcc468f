package SolraRex;

/**
 * A registry as its users reach it; its members come with their callers.
 */
interface RegistryHandle {
}
