package SolraRex;

import java.sql.Types;

/**
 * A key column of a row of the plan: the column (its table and name) and the position of its
 * cell in the rows (the limit); a range without a position is open and gives no value. The
 * criteria built on keys (Criterion, CriteriaGroup) and the join index of JoinedRecordList read
 * the key's value from a row through evaluate.
 */
public class KeyRange extends AbstractNodeContainer {
    private final ColumnDef2 table;
    private final String columnName;
    private final int limit;

    /**
     * @param table the table of the column, or null
     * @param limit the 0-based position of the column's cell in the rows, or -1 for an open range
     * @param parent the node this one is placed under, or null
     */
    public KeyRange(ColumnDef2 table, String columnName, int limit, TreeNode2 parent) {
        super(null, columnName, parent);
        this.table = table;
        this.columnName = columnName;
        this.limit = limit;
    }

    public ColumnDef2 getTable() {
        return table;
    }

    public String getColumnName() {
        return columnName;
    }

    /**
     * The position of the key's cell in the rows, -1 for an open range.
     */
    public int getLimit() {
        return limit;
    }

    public boolean isOpen() {
        return limit < 0;
    }

    /**
     * The key of position keyIndex of the same column, placed under this one.
     */
    public KeyRange createChild(int keyIndex, KeyRangeList list) {
        // The child keeps this key's table and column; only the position differs.
        return new KeyRange(table, columnName, keyIndex, this);
    }

    /**
     * The key's column as the condition of a search of its table (the column without qualifier).
     */
    public Expression toCondition() {
        // Unqualified, so the condition resolves against the table being searched.
        return new ColumnRef2(columnName);
    }

    /**
     * The key's cell of the row; NULL for an open range or a row without the cell.
     */
    @Override
    public Attribute evaluate(Row row) {
        // A negative limit is the open range, and the size check turns a short row into NULL:
        // limit 3 on a 3-cell row gives NULL.
        if (limit < 0 || row == null || limit >= row.size()) {
            return new CellValue(null, Types.NULL);
        }
        return row.getAt(limit);
    }

    @Override
    protected ColumnLayout createLayout(PlanContext config) {
        // Sized by the plan's column count.
        return createDefaultLayout(config.getColumnCount());
    }

    @Override
    protected Attribute evaluateWithLayout(Row row, ColumnLayout layout) {
        return evaluate(row);
    }

    @Override
    protected Attribute evaluateDetailedWithLayout(Row row, ColumnLayout layout) {
        // The detailed form also records the value as this node's result.
        Attribute value = evaluate(row);
        setResult(value);
        return value;
    }
}
