package SolraRex;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

/**
 * The property editor's tree: category nodes over the nodes of their items.
 */
class ItemTreeModel extends DefaultTreeModel {
    ItemTreeModel(TreeNode root) {
        super(root);
    }

    /**
     * A category row of the tree (ItemTreeCellRenderer draws it grey).
     */
    static class CategoryNode extends DefaultMutableTreeNode {
        /**
         * The category name is the node's user object. The node carries no item.
         */
        CategoryNode(String name) {
            super(name);
        }
    }
}
