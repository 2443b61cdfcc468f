package SolraRex;

/**
 * A node of a plan tree with a payload of type P: it has a parent (null for the root) and hands
 * itself, after its children, to a ProcessorCallback.
 */
public interface ChildNode2<P> {
    /**
     * Returns null at the root, so a walk up the tree ends there.
     */
    ChildNode2<P> getParent();

    <R> void accept(ProcessorCallback<R, P> callback) throws Exception;
}
