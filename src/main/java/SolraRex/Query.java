package SolraRex;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed statement. Every statement has a main table (the FROM table of a SELECT, the target
 * of INSERT, UPDATE and DELETE, the procedure of EXEC), a list of entries (the select list, the
 * column = value assignments, the named inputs of EXEC) and a WHERE condition, each of which may
 * be missing. toString() gives the statement as SQL text.
 */
public abstract class Query extends Node {
    protected ColumnDef2 table;
    protected String alias;
    protected ExpressionList<Clause> expressions = new ExpressionList<Clause>();
    protected LiteralNode conditions;
    private List<SqlValue> parameters;

    protected Query() {
        this(null);
    }

    /**
     * context: the parse the statement comes from, whose parameters it takes; null for a
     * statement built in code.
     */
    protected Query(ParseContext context) {
        // Every statement of one parse shares the parse's list, so parameters of subqueries land
        // in the same list, in order.
        this.parameters = context == null ? new ArrayList<SqlValue>() : context.getParameters();
    }

    public ColumnDef2 getTable() {
        return table;
    }

    public void setTable(ColumnDef2 table) {
        this.table = table;
    }

    /**
     * The name this statement is known by when it stands as a derived table, or null.
     */
    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public ExpressionList<Clause> getColumnEntries() {
        return expressions;
    }

    public void setColumnEntries(ExpressionList<Clause> entries) {
        this.expressions = entries;
    }

    /**
     * The WHERE condition, or null.
     */
    public LiteralNode getCondition() {
        return conditions;
    }

    public void setCondition(LiteralNode condition) {
        this.conditions = condition;
    }

    /**
     * The parameters ("?", "@name") of the whole statement in the order they are written,
     * including those of its subqueries.
     */
    public List<SqlValue> getParameters() {
        return parameters;
    }

    public OperationType getOperationType() {
        return OperationType.OTHER;
    }

    /**
     * The SELECT over a temporary table whose rows the statement works through in place of a
     * WHERE condition (a bulk DELETE), or null.
     */
    public Query getSource() {
        return null;
    }

    /**
     * The table of this statement that the qualifier (a table name or alias, any case) names,
     * or null.
     */
    public ColumnDef2 findTable(String qualifier) {
        if (table != null && qualifier != null
                && (qualifier.equalsIgnoreCase(table.getAlias()) || qualifier.equalsIgnoreCase(table.getName()))) {
            return table;
        }
        return null;
    }

    /**
     * The name of the table that the qualifier (a table name or alias, any case) names, or null.
     */
    public String resolveAlias(String qualifier) {
        ColumnDef2 found = findTable(qualifier);
        // Gives the table's real name even when the qualifier was its alias.
        return found == null ? null : found.getName();
    }

    /**
     * Whether other tables are joined to the main table.
     */
    public boolean hasJoins() {
        return false;
    }

    /**
     * The select-list entry that is the named column (any case) of the table the qualifier
     * names, or of no particular table when the qualifier is null; null when there is none.
     */
    public Clause findColumn(String qualifier, String columnName) {
        ColumnDef2 wanted = findTable(qualifier);
        for (Clause entry : getColumnEntries()) {
            // With the tables compared by identity, an entry whose qualifier names no table here
            // also matches when wanted is null, as an unqualified entry always does.
            if (entry instanceof ColumnRef2 && columnName != null && columnName.equalsIgnoreCase(entry.getName())
                    && (entry.getQualifier() == null || findTable(entry.getQualifier()) == wanted)) {
                return entry;
            }
        }
        return null;
    }

    public void visit(QueryVisitor visitor) throws Exception {
        visitor.visit(this);
    }

    /**
     * Copies the parts every statement has (as deep copies) from query.
     */
    protected void copyFrom(Query query) {
        super.copyFrom(query);
        // Table, entries and condition are deep copies, so changing the copy leaves the source
        // statement unchanged.
        table = query.table == null ? null : query.table.clone();
        alias = query.alias;
        expressions = ExpressionList.copyOf(query.expressions);
        conditions = Expression.copy(query.conditions);
        // The parameter list is shared, not copied, so the copy and the source add to the same
        // list.
        parameters = query.parameters;
    }

    /**
     * " WHERE condition", or nothing.
     */
    protected String whereText() {
        // The leading space lets this be appended straight after the FROM text.
        return conditions == null ? "" : " WHERE " + conditions;
    }
}
