package SolraRex;

import java.util.ArrayList;
import java.util.List;

/**
 * INSERT (or UPSERT) INTO table [(columns)] VALUES (row), ... | SELECT .... Each row is a list
 * of column = value assignments (NamedCondition); without a column list the assignments have no
 * name. The entries of the statement are the assignments of the first row.
 */
public class InsertQuery extends Query {
    private final boolean upsert;
    private List<String> columns = new ArrayList<String>();
    private List<ExpressionList<Clause>> rows = new ArrayList<ExpressionList<Clause>>();
    private Query select;

    public InsertQuery(ParseContext context, boolean upsert) {
        super(context);
        this.upsert = upsert;
    }

    @Override
    public OperationType getOperationType() {
        return upsert ? OperationType.UPSERT : OperationType.INSERT;
    }

    public boolean isUpsert() {
        return upsert;
    }

    /**
     * The column list as written; empty when none was given.
     */
    public List<String> getColumns() {
        return columns;
    }

    public List<ExpressionList<Clause>> getRows() {
        return rows;
    }

    public void addRow(ExpressionList<Clause> row) {
        rows.add(row);
        // Only the first row becomes the statement's expressions. Later rows do not change them.
        if (rows.size() == 1) {
            expressions = row;
        }
    }

    /**
     * The SELECT whose rows are inserted, or null for VALUES.
     */
    public Query getSelect() {
        return select;
    }

    @Override
    public Query getSource() {
        // The SELECT is the source, and it is null for VALUES.
        return select;
    }

    public void setSelect(Query select) {
        this.select = select;
    }

    @Override
    public Object clone() {
        // Built with a null context before copyFrom fills in the base state.
        InsertQuery copy = new InsertQuery(null, upsert);
        copy.copyFrom(this);
        copy.columns = new ArrayList<String>(columns);
        // Rows are re-added through addRow, so the copy's expressions point at its own first row,
        // not the original's.
        copy.rows = new ArrayList<ExpressionList<Clause>>();
        for (ExpressionList<Clause> row : rows) {
            copy.addRow(ExpressionList.copyOf(row));
        }
        copy.select = select == null ? null : (Query) select.clone();
        return copy;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(upsert ? "UPSERT INTO " : "INSERT INTO ").append(table);
        if (!columns.isEmpty()) {
            sb.append(" (");
            for (int i = 0; i < columns.size(); i++) {
                sb.append(i == 0 ? "" : ", ").append(SqlText.quoteName(columns.get(i)));
            }
            sb.append(')');
        }
        if (select != null) {
            // With a SELECT, the VALUES rows are not written at all.
            return sb.append(' ').append(select).toString();
        }
        sb.append(" VALUES ");
        for (int i = 0; i < rows.size(); i++) {
            sb.append(i == 0 ? "(" : ", (");
            ExpressionList<Clause> row = rows.get(i);
            for (int j = 0; j < row.size(); j++) {
                // Every entry must be a NamedCondition, or this cast throws. Only its expression
                // is written, not the column name.
                sb.append(j == 0 ? "" : ", ").append(((NamedCondition) row.get(j)).getExpression());
            }
            sb.append(')');
        }
        return sb.toString();
    }
}
