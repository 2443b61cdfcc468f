/*
 * Contract for a node in a plan tree. A node links PlanNode children under a parent and carries
 * display flags, a label, a key, a depth and an index. It evaluates or resolves Attributes for a
 * Row, initialize receives a PlanContext, and accepts decides, given a context, whether another
 * node is accepted.
 */
package SolraRex;

import java.util.List;

public interface TreeNode2
    extends PlanElement {
  public String getName();

  public TreeNode2 getParent();

  public void link(PlanNode node, PlanNode parent) throws Exception;

  public List<PlanNode> getChildren();

  public boolean isLeaf();

  public boolean isFixed();

  public boolean isHidden();

  public boolean isExpanded();

  public boolean isSelected();

  public boolean isEnabled();

  public boolean isVisible();

  public boolean isDirty();

  public boolean isLocked();

  /**
   * Whether the node, and every node under it, is ready to be evaluated.
   */
  public boolean isComplete();

  public void setStyle(NodeStyle style);

  public String getLabel();

  public String getKey();

  public int getDepth();

  public void setDepth(int depth);

  public int getIndex();

  public void setIndex(int index);

  public ValueRange getRange(int min, int max);

  public void initialize(PlanContext queryContext) throws Exception;

  public Attribute evaluate(Row row) throws Exception;

  public Attribute resolve(Row row) throws Exception;

  public TreeNode2[] getChildArray();

  public boolean accepts(TreeNode2 treeNode, PlanContext queryContext) throws
      Exception;

  public Attribute getResult();

  public void finish() throws Exception;
}
