/*
 * Abstract tree node holding a payload, a Query context and a mutable child list, and walking its
 * subtree children-first. process gives the callback to each child, then applies it to this node.
 * traverse records this node's targets at its depth, then runs visitLevel over the TreeNode
 * subtree with levels counted from this node, and finally marks the collector done. Subclasses
 * supply visitLevel and may override resolveTarget, which by default takes the context's table.
 */
package SolraRex;

import java.util.ArrayList;
import java.util.List;

public abstract class TreeNode<P> extends TreeNodeBase<P> {

    /**
     * getChildren returns this list itself, so callers add and remove children through it.
     */
    private List<ChildNode2<P>> children = new ArrayList<>();
    private P payload;
    private Query context;

    protected TreeNode(P data, Query ctx, ChildNode2<P> parent) {
        super(parent);
        this.context = ctx;
        this.payload = data;
    }

    private ColumnDef2 resolveNode() {
        return resolveTarget(getContext());
    }

    P getPayload() {
        return this.payload;
    }

    public List<ChildNode2<P>> getChildren() {
        return this.children;
    }

    public Query getContext() {
        return this.context;
    }

    /**
     * Counts ancestors: a root gives 0 and a child of the root gives 1.
     */
    protected int depth() {
        int d = 0;
        ChildNode2<P> node = getParent();
        while (node != null) {
            node = node.getParent();
            d++;
        }
        return d;
    }

    /**
     * Any exception from an overriding clearChildren is swallowed here.
     */
    protected void resetChildren() {
        try {
            clearChildren(this.children);
        } catch (Exception e) {
        }
    }

    protected void clearChildren(List<ChildNode2<P>> children) {
        children.clear();
    }

    @Override
    protected <R> void process(ProcessorCallback<R, P> callback) throws Exception {
        for (ChildNode2<P> child : getChildren()) {
            child.accept(callback);
        }
        callback.apply(this, getPayload());
    }

    /**
     * collectPath must run before the level visits, and setDone only after all of them.
     */
    public void traverse(NodeCollector collector) throws Exception {
        collectPath(collector);
        traverseChildren(0, collector);
        collector.setDone(true);
    }

    public void collectPath(NodeCollector collector) throws Exception {
        ArrayList<ColumnDef2> elements = collectTargets(collector, getContext());
        collector.addLevel(depth(), elements);
    }

    // Child tree nodes are visited before this node, one level deeper each.
    private void traverseChildren(int vlevel, NodeCollector collector) throws Exception {
        for (ChildNode2<P> child : getChildren()) {
            if (child instanceof TreeNode) {
                ((TreeNode<P>) child).traverseChildren(vlevel + 1, collector);
            }
        }
        visitLevel(vlevel, collector);
    }

    protected abstract void visitLevel(int vlevel, NodeCollector collector) throws Exception;

    /**
     * Returns at most one element; a null from resolveTarget gives an empty list.
     */
    protected ArrayList<ColumnDef2> collectTargets(NodeCollector collector, Query query) throws Exception {
        ArrayList<ColumnDef2> list = new ArrayList<>();
        ColumnDef2 defn = resolveNode();
        if (defn != null) {
            list.add(defn);
        }
        return list;
    }

    protected ColumnDef2 resolveTarget(Query ctx) {
        return ctx.getTable();
    }

}
