package SolraRex;

/**
 * A class loader to look names up in; null when it has no such class.
 */
interface ClassLoaderProvider {
    /**
     * Returns null for an unknown name rather than throwing.
     */
    Class findClass(String className);
}
