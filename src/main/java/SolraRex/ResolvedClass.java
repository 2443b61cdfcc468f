package SolraRex;

/**
 * A class found by a Resolver or a TypeFinder.
 */
class ResolvedClass {
    /**
     * Raw Class, null until something assigns it.
     */
    public Class type;
}
