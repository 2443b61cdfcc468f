package SolraRex;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

/**
 * Base of the row engine's nodes: a node made for a clause of the statement (a select-list entry,
 * a condition, a key), placed under a parent node, that evaluates to an Attribute over a Row.
 * This base has no children; AbstractNodeContainer adds them.
 */
public abstract class AbstractClauseNode implements PlanNode {
    private final String title;
    private TreeNode2 parent;
    private Clause clause;
    private final EnumSet<NodeStyle> styles = EnumSet.noneOf(NodeStyle.class);
    private int depth;
    /**
     * -1 until setIndex places the node, so getKey gives "title#-1" for a node not yet placed.
     */
    private int index = -1;
    private Attribute result;

    /**
     * @param title the name of the node
     * @param parent the node this one is placed under, or null
     */
    protected AbstractClauseNode(String title, TreeNode2 parent) {
        this.title = title;
        this.parent = parent;
    }

    /**
     * The clause of the statement the node is made for, or null.
     */
    public Clause getClause() {
        return clause;
    }

    /**
     * Sets the clause of the statement the node is made for: its parent in the statement.
     */
    public void setParent(Clause clause) {
        this.clause = clause;
    }

    /**
     * The layout for rows of depth cells (clauseIndex: the position of the clause among those of
     * its kind); this base makes a new default layout every time.
     */
    protected ColumnLayout layoutFor(int depth, int clauseIndex) {
        return createDefaultLayout(depth);
    }

    protected ColumnLayout createDefaultLayout(int depth) {
        return new ColumnLayout(depth);
    }

    /**
     * The number of cells of the layout the node has, 0 for none.
     */
    public int getLayoutSize() {
        return 0;
    }

    /**
     * A node with no children cannot have one replaced.
     */
    public void replaceChild(PlanNode oldChild, PlanNode newChild) {
        // This base has no children, so any replacement fails, whatever the arguments.
        throw new UnsupportedOperationException("The node " + title + " has no children.");
    }

    @Override
    public List<PlanNode> getChildren() {
        return Collections.emptyList();
    }

    /**
     * True when the node is ready to be evaluated.
     */
    @Override
    public boolean isComplete() {
        return true;
    }

    @Override
    public abstract void initialize(PlanContext queryContext) throws Exception;

    @Override
    public abstract Attribute evaluate(Row row) throws Exception;

    /**
     * Evaluates the node over the row and keeps the value as the node's result.
     */
    @Override
    public Attribute resolve(Row row) throws Exception {
        // The value is kept so that getResult gives the last value evaluated; it is null before
        // the first resolve.
        result = evaluate(row);
        return result;
    }

    protected void setResult(Attribute result) {
        this.result = result;
    }

    @Override
    public Attribute getResult() {
        return result;
    }

    /**
     * Ends evaluation: the node is locked against changes.
     */
    @Override
    public void finish() throws Exception {
        styles.add(NodeStyle.LOCKED);
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public TreeNode2 getParent() {
        return parent;
    }

    /**
     * Places node under parent: it becomes the last child of parent.
     */
    @Override
    public void link(PlanNode node, PlanNode parent) throws Exception {
        // The parent decides with no context; in this base it refuses a null node, the parent
        // itself, and any node once the parent is locked.
        if (!parent.accepts(node, null)) {
            throw new OperationException("Plan", "The node " + node.getName() + " cannot be placed under " + parent.getName() + ".");
        }
        // The node is added to the list getChildren returns, so that list must be modifiable for
        // link to work.
        parent.getChildren().add(node);
        // Only nodes of this base get their parent and depth set; other PlanNodes are added but
        // keep both as they were.
        if (node instanceof AbstractClauseNode) {
            ((AbstractClauseNode) node).parent = parent;
            // One below the parent, e.g. a parent at depth 2 puts the node at 3; the node's own
            // children keep their depths.
            node.setDepth(parent.getDepth() + 1);
        }
    }

    @Override
    public TreeNode2[] getChildArray() {
        return getChildren().toArray(new TreeNode2[0]);
    }

    /**
     * A node accepts any other node as a child until it is locked.
     */
    @Override
    public boolean accepts(TreeNode2 treeNode, PlanContext queryContext) throws Exception {
        // finish locks the node, so after it nothing more is accepted.
        return treeNode != null && treeNode != this && !isLocked();
    }

    @Override
    public boolean isLeaf() {
        return getChildren().isEmpty();
    }

    @Override
    public boolean isFixed() {
        return styles.contains(NodeStyle.FIXED);
    }

    @Override
    public boolean isHidden() {
        return styles.contains(NodeStyle.HIDDEN);
    }

    @Override
    public boolean isExpanded() {
        return styles.contains(NodeStyle.EXPANDED);
    }

    @Override
    public boolean isSelected() {
        return styles.contains(NodeStyle.SELECTED);
    }

    @Override
    public boolean isEnabled() {
        return !styles.contains(NodeStyle.DISABLED);
    }

    @Override
    public boolean isVisible() {
        return !styles.contains(NodeStyle.HIDDEN);
    }

    @Override
    public boolean isDirty() {
        return styles.contains(NodeStyle.DIRTY);
    }

    @Override
    public boolean isLocked() {
        return styles.contains(NodeStyle.LOCKED);
    }

    /**
     * Gives the node one more display state.
     */
    @Override
    public void setStyle(NodeStyle style) {
        styles.add(style);
    }

    @Override
    public String getLabel() {
        // The clause's text once a clause is set, the title before.
        return clause != null ? clause.toString() : title;
    }

    /**
     * The title and the position of the node: unique among the children of one node.
     */
    @Override
    public String getKey() {
        // For example "sum#2" for the node titled sum at index 2.
        return title + "#" + index;
    }

    @Override
    public int getDepth() {
        return depth;
    }

    @Override
    public void setDepth(int depth) {
        this.depth = depth;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * The positions from min to max, cut to those of the node's layout when it has one.
     */
    @Override
    public ValueRange getRange(int min, int max) {
        int size = getLayoutSize();
        // For example min -3, max 10 and a layout of 5 cells give 0 to 4; with no layout, 0 to 10.
        // min never goes below 0.
        return new ValueRange(Math.max(min, 0), size > 0 ? Math.min(max, size - 1) : max);
    }

    @Override
    public String toString() {
        return getLabel();
    }
}
