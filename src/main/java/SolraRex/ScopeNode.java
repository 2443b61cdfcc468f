package SolraRex;

/**
 * The node of the row engine for the scope of one SELECT: the rows it reads. Nested scopes
 * (subqueries evaluated with it) are its children; without them it is a leaf. Evaluated over a
 * row it gives the cells the scope sees.
 */
class ScopeNode extends AbstractNodeContainer {

    /**
     * @param parent the node of the enclosing scope, or null for an outer scope
     */
    ScopeNode(TreeNode2 parent) {
        super(null, "SELECT", parent);
    }

    @Override
    protected ColumnLayout createLayout(PlanContext config) {
        return createDefaultLayout(config.getColumnCount());
    }

    @Override
    protected Attribute evaluateWithLayout(Row row, ColumnLayout layout) throws Exception {
        // Cells come in layout order, not in row order.
        AttributeList cells = new AttributeList("", this);
        for (int i = 0; i < layout.getSize(); i++) {
            int position = layout.get(i);
            // A layout position past the end of the row gives a NULL cell instead of failing. A
            // shorter row still yields one cell per layout slot.
            cells.add(position < row.size() ? row.getAt(position) : new CellValue(null, java.sql.Types.NULL));
        }
        return cells;
    }

    @Override
    protected Attribute evaluateDetailedWithLayout(Row row, ColumnLayout layout) throws Exception {
        Attribute cells = evaluateWithLayout(row, layout);
        // These are the same cells as evaluateWithLayout gives, also stored as the node's result.
        setResult(cells);
        return cells;
    }
}
