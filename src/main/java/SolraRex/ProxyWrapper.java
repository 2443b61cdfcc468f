package SolraRex;

/**
 * A wrapper around an object of the driver (such as ParameterMetaDataWrapper): the object it
 * wraps, and whether that object is of a type.
 */
public interface ProxyWrapper {
    <T> T getImpl();

    /**
     * cls is the type the wrapped object is tested against.
     */
    boolean isProxyFor(Class<?> cls);
}
