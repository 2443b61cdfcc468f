package SolraRex;

/**
 * Gives the tree node shown at a row of the property editor's tree.
 */
interface RowNodeSource {
    /**
     * The row is an index into the editor's tree as it is shown.
     */
    Object getNodeAt(int row);
}
