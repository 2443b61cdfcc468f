package SolraRex;

import java.util.Hashtable;

/**
 * What a pushdown strategy (PushdownStrategy) records while it builds a pushed-down query: named
 * properties of the statement, the columns the derived table gives and the expressions put on
 * its tables.
 */
public class PushdownContext {
    /**
     * A Hashtable rejects null names and values.
     */
    private final Hashtable<String, Object> properties = new Hashtable<String, Object>();
    private final ExpressionList<Clause> columns = new ExpressionList<Clause>();
    /**
     * Tables are told apart by ColumnDef2's equals and hashCode.
     */
    private final Hashtable<ColumnDef2, ExpressionList<Expression>> conditions = new Hashtable<ColumnDef2, ExpressionList<Expression>>();

    public Hashtable<String, Object> getProperties() {
        return properties;
    }

    /**
     * The columns registered for the derived table (PushdownStrategy.registerColumns).
     */
    public ExpressionList<Clause> getColumns() {
        return columns;
    }

    /**
     * Puts an expression on the table (such as the OFFSET a nested query of it keeps).
     */
    public void addCondition(ColumnDef2 table, Expression condition) {
        ExpressionList<Expression> list = conditions.get(table);
        if (list == null) {
            list = new ExpressionList<Expression>();
            conditions.put(table, list);
        }
        list.add(condition);
    }

    /**
     * The expressions put on the table, in the order they were put.
     */
    public ExpressionList<Expression> getConditions(ColumnDef2 table) {
        ExpressionList<Expression> list = conditions.get(table);
        // For a table with no conditions, a new empty list is returned and not stored. Adding to
        // it puts nothing on the table, so use addCondition.
        return list == null ? new ExpressionList<Expression>() : list;
    }
}
