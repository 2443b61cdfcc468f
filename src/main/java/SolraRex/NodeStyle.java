package SolraRex;

/**
 * The display states a plan node can be given (TreeNode2.setStyle).
 */
public enum NodeStyle {
    FIXED,
    HIDDEN,
    EXPANDED,
    SELECTED,
    DISABLED,
    DIRTY,
    LOCKED
}
