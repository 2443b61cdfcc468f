package SolraRex;

/**
 * A resource that is given back with close.
 */
public interface CloseableResource extends AutoCloseable {
    /**
     * Narrows AutoCloseable's close to this type, so a resource can stand in try-with-resources.
     */
    @Override
    void close() throws Exception;
}
