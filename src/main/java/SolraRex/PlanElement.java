package SolraRex;

/**
 * An element of an evaluation plan of the row engine (see TreeNode2).
 */
public interface PlanElement {
}
