/*
 * A class name is first normalized and looked up through a class loader. When there is no loader,
 * or the loader finds nothing, the unchanged name goes to the fallback resolver. Registering an
 * alias does nothing.
 */
package SolraRex;

class ClassLoadingResolver implements Resolver {
    private Resolver fallback;
    private ClassLoaderProvider classLoader;

    public ClassLoadingResolver(Resolver fallback, ClassLoaderProvider classLoader) {
        this.fallback = fallback;
        this.classLoader = classLoader;
    }

    @Override
    public void registerAlias(String alias, String className, String hint) throws OperationException {
    }

    @Override
    public ResolvedClass resolveClass(String className, int format) throws OperationException {
        Class clazz = null;
        ResolvedClass resolvedClass = null;

        if (this.classLoader != null) {
            // A hit returns at once with only the type field set, so the fallback is not
            // consulted; on a miss the fallback receives the original, not the normalized, name.
            clazz = this.classLoader.findClass(StringUtil.normalize(className));
            if (clazz != null) {
                resolvedClass = new ResolvedClass();
                resolvedClass.type = clazz;
                return resolvedClass;
            }
        }

        return this.fallback.resolveClass(className, format);
    }
}
