/*
 * Tree node holding rows of strings and a ColumnDef2. clone clones each child but shares the same
 * rows array and context. It then copies the remaining node fields from this node via copyFrom.
 */
package SolraRex;

class ValuesNode extends IndexedNode {
  private String[][] rows;
  private ColumnDef2 context;
  
  public ValuesNode(String[][] rows, ColumnDef2 context) {
    super(1);
    this.rows = rows;
    this.context = context;
  }
  
  @Override
  public Object clone()
  {
    ValuesNode node = new ValuesNode(rows, context);
    for (Node child : getChildren())
      node.addChild((Node)child.clone());
    node.copyFrom((Node) this);
    return node;
  }
  
  public ColumnDef2 getContext()
  {
    return context;
  }
  
  public String[][] getRows() {
    return rows;
  }
}
