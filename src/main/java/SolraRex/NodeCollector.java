package SolraRex;

import java.util.ArrayList;

/**
 * Collects the tables of a plan tree level by level (TreeNode.traverse, DefaultOperationHandler).
 */
public interface NodeCollector {
    /**
     * Adds tables at the depth (0 for the root).
     */
    void addLevel(int depth, ArrayList<ColumnDef2> tables) throws Exception;

    /**
     * Marks the walk of the tree as finished, or not.
     */
    void setDone(boolean done);

    void setFlag(boolean flag);
}
