package SolraRex;

class IndexedNode extends BaseNode {
    private int index;
    
    public IndexedNode(int index) {
        this.index = index;
    }
    
    @Override
    public Object clone() {
        IndexedNode node = new IndexedNode(index);
        // Children are cloned one by one, so the copy owns its own subtree.
        for(ChildNode child : getChildren()) {
            node.addChild((ChildNode)child.clone());
        }
        // The copy's parent is set to this node, not to this node's parent, so the clone sits
        // below the node it was copied from.
        node.setParent(this);
        return node;
    }
    
    public int getIndex() {
        return index;
    }
}
