package SolraRex;

/**
 * A tree of the row engine that builds result rows from the rows of its input, for a call (such
 * as a record function) run by an executor node: it makes a reader (QueryTreeReader) for each
 * input.
 */
abstract class QueryTree {
    protected final FunctionCall base;
    protected final TreeNode2 executor;

    /**
     * Both fields are final: a tree serves one call on one executor node, while a new reader is
     * made for each input.
     */
    protected QueryTree(FunctionCall base, TreeNode2 executor) {
        this.base = base;
        this.executor = executor;
    }

    /**
     * A reader of the input's rows in the context.
     */
    protected abstract QueryTreeReader newRecordReader(InputTree inputTree, QueryContext ctx) throws Exception;
}
