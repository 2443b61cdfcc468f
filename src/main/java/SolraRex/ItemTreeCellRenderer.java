/*
 * Tree cell renderer that styles category rows differently from item rows. It looks up the node
 * through the row source by row index rather than using the value argument.
 */
package SolraRex;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeCellRenderer;

class ItemTreeCellRenderer
    extends DefaultTreeCellRenderer
{
    public RowNodeSource nodeSource = null;

    ItemTreeCellRenderer(RowNodeSource source)
    {
        super();
        nodeSource = source;
    }

    @Override
    public Component getTreeCellRendererComponent(
        JTree tree,
        Object value,
        boolean selected,
        boolean expanded,
        boolean leaf,
        int row,
        boolean hasFocus)
    {
        // The superclass renderer is one component reused for every cell, so both branches set all
        // four colors on each call. Otherwise a category's gray would carry over into the next
        // item row.
        if (nodeSource.getNodeAt(row) instanceof ItemTreeModel.CategoryNode)
        {
            setTextSelectionColor
                (tree.getForeground());

            setTextNonSelectionColor
                (tree.getForeground());

            // The same light gray is used whether selected or not, so category rows show no
            // selection highlight.
            setBackgroundSelectionColor
                (new Color(245, 245, 245));

            setBackgroundNonSelectionColor
                (new Color(245, 245, 245));
        }
        else
        {
            setTextNonSelectionColor
                (tree.getForeground());

            setBackgroundNonSelectionColor
                (tree.getBackground());

            setTextSelectionColor
                (UIManager.getColor("Table.selectionForeground"));

            setBackgroundSelectionColor
                (UIManager.getColor("Table.selectionBackground"));
        }

        return super.getTreeCellRendererComponent(
            tree, value, selected, expanded,
            leaf, row, hasFocus);
    }
}
