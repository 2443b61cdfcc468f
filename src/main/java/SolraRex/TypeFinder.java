package SolraRex;

/**
 * Finds the classes of extensions, in the class path or in jar files.
 */
interface TypeFinder {
    /**
     * Returns a finder rather than nothing, so calls can be chained.
     */
    TypeFinder loadJar(String jarLocation) throws OperationException;

    ResolvedClass findClass(String className, int javaType) throws OperationException;
}
