package SolraRex;

/**
 * Finds the class for a name, with aliases registered beforehand.
 */
interface Resolver {
    /**
     * An alias registered here can then be passed to resolveClass as className.
     */
    void registerAlias(String alias, String className, String hint) throws OperationException;

    ResolvedClass resolveClass(String className, int format) throws OperationException;
}
