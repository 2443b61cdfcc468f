package SolraRex;

/**
 * A node of the row engine that can be placed under another one (a child of a TreeNode2).
 */
public interface PlanNode extends TreeNode2 {
}
