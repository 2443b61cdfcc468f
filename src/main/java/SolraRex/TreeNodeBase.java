package SolraRex;

/**
 * Base of the plan-tree nodes (TreeNode): the parent, and accept, which processes the node.
 */
public abstract class TreeNodeBase<P> implements ChildNode2<P> {
    /**
     * Set once in the constructor and never changed, so a node keeps the parent it was made with.
     */
    private final ChildNode2<P> parent;

    protected TreeNodeBase(ChildNode2<P> parent) {
        this.parent = parent;
    }

    @Override
    public ChildNode2<P> getParent() {
        return parent;
    }

    @Override
    public <R> void accept(ProcessorCallback<R, P> callback) throws Exception {
        process(callback);
    }

    /**
     * Hands the node, and what it holds, to the callback.
     */
    protected abstract <R> void process(ProcessorCallback<R, P> callback) throws Exception;
}
