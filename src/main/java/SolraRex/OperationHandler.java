package SolraRex;

/**
 * Base of the handlers of a plan tree's operations over a statement: initialize prepares the
 * handler for a context before it takes the tree's request nodes and filter nodes (TreeNode).
 */
public abstract class OperationHandler {
    protected final QueryContext queryContext;

    /**
     * The context is fixed for the handler's lifetime and shared with subclasses.
     */
    protected OperationHandler(QueryContext queryContext) {
        this.queryContext = queryContext;
    }

    protected abstract void initialize(Object instance);

    /**
     * Both handlers may throw any exception. The caller has to handle checked ones too.
     */
    protected abstract Object handleFilterObject(TreeNode filterNode, Object ctx) throws Exception;

    protected abstract Object handleRequestObject(ChildNode2 requestNode, Object ctx) throws Exception;
}
