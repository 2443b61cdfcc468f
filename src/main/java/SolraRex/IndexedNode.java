/*
 * Tree node that carries a fixed integer index; clone copies the index and deep-clones each child
 * in turn, so the copy has its own separate subtree.
 */
package SolraRex;

class IndexedNode extends Node {
    private int index;
    
    public IndexedNode(int index) {
        this.index = index;
    }
    
    @Override
    public Object clone() {
        IndexedNode node = new IndexedNode(index);
        for(Node child : getChildren()) {
            node.addChild((Node)child.clone());
        }
        // The copy takes this node's place in the tree.
        node.setParent(getParent());
        return node;
    }
    
    public int getIndex() {
        return index;
    }
}
