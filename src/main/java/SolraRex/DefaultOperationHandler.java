/*
 * Operation handler that gathers request and filter nodes into one collector, created anew on each
 * initialization. initialize must run first: it builds an OperationNodeCollector for the context
 * with its flag cleared, and until then getOperation returns null. Request nodes that are tree
 * nodes add their path to the collector, and filter nodes are traversed into it. Each handler
 * returns that same collector, while the Object-typed overrides only cast the context and
 * delegate.
 */
package SolraRex;

public class DefaultOperationHandler
    extends OperationHandler
{
    //-------------------------------------------------
    // Fields
    //-------------------------------------------------

    private NodeCollector operation;

    //-------------------------------------------------
    // Constructors
    //-------------------------------------------------

    // Constructor
    DefaultOperationHandler(QueryContext queryContext)
    {
        super(queryContext);
    }

    //-------------------------------------------------
    // Helpers
    //-------------------------------------------------

    protected void initOperation(QueryContext ctx)
    {
        operation = new OperationNodeCollector(ctx);
        applyFlag(false);
    }

    public NodeCollector getOperation()
    {
        return operation;
    }

    private void applyFlag(boolean flag)
    {
        getOperation().setFlag(flag);
    }

    protected NodeCollector handleRequest(
        ChildNode2<QueryContext> requestNode,
        QueryContext ctx)
        throws Exception
    {
        // Other request node kinds leave the collector unchanged, but it is still returned.
        if (requestNode instanceof TreeNode)
        {
            ((TreeNode)requestNode).collectPath(getOperation());
        }

        return getOperation();
    }

    protected NodeCollector handleFilter(
        TreeNode<QueryContext> filterNode,
        QueryContext ctx)
        throws Exception
    {
        filterNode.traverse(getOperation());

        return getOperation();
    }

    @Override
    protected void initialize(Object instance)
    {
        // The instance must be a QueryContext or the cast throws ClassCastException.
        this.initOperation((QueryContext)instance);
    }

    @Override
    protected Object handleFilterObject(
        TreeNode filterNode,
        Object ctx)
        throws Exception
    {
        return handleFilter(
            filterNode,
            (QueryContext)ctx);
    }

    @Override
    protected Object handleRequestObject(
        ChildNode2 requestNode,
        Object ctx)
        throws Exception
    {
        return handleRequest(
            requestNode,
            (QueryContext)ctx);
    }
}
