package SolraRex;

/**
 * A column reference seen in the statement it belongs to: binding it to the statement gives the
 * table of the FROM clause that the column's qualifier names.
 */
public class ColumnExpression {
    private final ColumnRef2 column;

    public ColumnExpression(ColumnRef2 column) {
        this.column = column;
    }

    /**
     * The table of the statement that the column's qualifier (a table name or alias) names; the
     * statement's main table for a column without a qualifier; the qualifier itself as a table
     * when the statement has no such table or there is no statement.
     */
    public ColumnDef2 bind(Query scope) {
        String qualifier = column.getQualifier();
        ColumnDef2 table = null;
        if (scope != null) {
            // An unqualified column takes the statement's main table. A qualifier is looked up
            // among the statement's tables by name or alias.
            table = qualifier == null ? scope.getTable() : scope.findTable(qualifier);
        }
        if (table == null) {
            // Never returns null. With no table found, it falls back to the column's own table,
            // else to a table with a null name.
            table = column.getTable() != null ? column.getTable() : new ColumnDef2((String) null);
        }
        return table;
    }
}
