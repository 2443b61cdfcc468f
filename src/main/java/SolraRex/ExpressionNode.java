package SolraRex;

import java.sql.Types;

/**
 * A node of the row engine for an expression of the statement (a key, an argument of an
 * aggregate or window function): evaluates it over the cells of a row with the statement's
 * evaluator.
 */
class ExpressionNode extends AbstractNodeContainer {
    private final Expression expression;

    /**
     * @param clause the entry of the statement the expression belongs to, or null
     * @param parent the node this one is placed under, or null
     */
    ExpressionNode(Clause clause, Expression expression, TreeNode2 parent) {
        // The node's name is the expression's SQL text. String.valueOf writes "null" for a null
        // expression instead of throwing.
        super(clause, String.valueOf(expression), parent);
        this.expression = expression;
    }

    public Expression getExpression() {
        return expression;
    }

    /**
     * The node reads every cell of the rows, in order.
     */
    @Override
    protected ColumnLayout createLayout(PlanContext config) {
        return createDefaultLayout(config.getColumnCount());
    }

    @Override
    protected Attribute evaluateWithLayout(Row row, ColumnLayout layout) throws Exception {
        Object[] values = new Object[layout.getSize()];
        for (int i = 0; i < values.length; i++) {
            int position = layout.get(i);
            // A layout position past the end of a shorter row reads as a null cell rather than
            // failing.
            Attribute cell = position < row.size() ? row.getAt(position) : null;
            values[i] = cell == null ? null : cell.getValue();
        }
        // This is a one-element array so valueOf can hand back the SQL type it found. It stays
        // Types.NULL unless valueOf writes one.
        int[] type = new int[] {Types.NULL};
        Object value = getOwner().valueOf(expression, values, type);
        return new CellValue(value, type[0]);
    }

    @Override
    protected Attribute evaluateDetailedWithLayout(Row row, ColumnLayout layout) throws Exception {
        Attribute value = evaluateWithLayout(row, layout);
        // Unlike the plain path, this one also records the value as the node's result.
        setResult(value);
        return value;
    }
}
