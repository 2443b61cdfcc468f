package SolraRex;

/**
 * A join of a FROM clause: the kind of join, the joined table and the ON condition (null for
 * CROSS and comma joins).
 */
public class FilterCondition extends Node {
    private final TokenType operator;
    private final ColumnDef2 table;
    private final LiteralNode condition;

    public FilterCondition(TokenType operator, ColumnDef2 table, LiteralNode condition) {
        this.operator = operator;
        this.table = table;
        this.condition = condition;
    }

    public TokenType getOperator() {
        return operator;
    }

    public ColumnDef2 getTable() {
        return table;
    }

    public LiteralNode getCondition() {
        return condition;
    }

    /**
     * The field the joined table is reached through, as NetSuite names a join (salesRep for
     * salesRepJoin): the column that a column of the joined table is compared with (=) in the ON
     * condition or in one of the conditions it joins with AND, without a trailing "_InternalId".
     * The name of the joined table when that column is the other table's own InternalId or there
     * is no such comparison (a CROSS join).
     */
    public String getColumnName() {
        String column = findLinkColumn(condition);
        // A link on internalid means the join is on the other table's own key, so the table's name
        // is used instead.
        return column == null || column.equalsIgnoreCase("internalid") ? table.getName() : column;
    }

    private String findLinkColumn(Expression expression) {
        // Only AND conditions are searched, left side first; a link under OR or NOT is not found.
        if (expression instanceof ListNode && ((ListNode) expression).getOperator() == BooleanOperator.And) {
            String column = findLinkColumn(((ListNode) expression).getLeft());
            return column != null ? column : findLinkColumn(((ListNode) expression).getRight());
        }
        if (!(expression instanceof ComparisonCondition)
                || ((ComparisonCondition) expression).getOperator() != ComparisonOperator.EQUAL) {
            return null;
        }
        Expression left = ((ComparisonCondition) expression).getLeft();
        Expression right = ((ComparisonCondition) expression).getRight();
        if (!(left instanceof ColumnRef2) || !(right instanceof ColumnRef2)
                || isJoinedTable((ColumnRef2) left) == isJoinedTable((ColumnRef2) right)) {
            return null;
        }
        // The column not qualified by the joined table names the link.
        String name = ((ColumnRef2) (isJoinedTable((ColumnRef2) left) ? right : left)).getName();
        String suffix = "_internalid";
        // The length check keeps a column named just "_InternalId" whole; "salesRep_InternalId"
        // becomes "salesRep".
        if (name.length() > suffix.length() && name.toLowerCase().endsWith(suffix)) {
            name = name.substring(0, name.length() - suffix.length());
        }
        return name;
    }

    /**
     * Whether the column is qualified with the joined table's alias or name.
     */
    private boolean isJoinedTable(ColumnRef2 column) {
        String qualifier = column.getQualifier();
        // Unqualified columns never count as the joined table's.
        return qualifier != null && (qualifier.equalsIgnoreCase(table.getAlias()) || qualifier.equalsIgnoreCase(table.getName()));
    }

    @Override
    public FilterCondition clone() {
        return new FilterCondition(operator, table.clone(), Expression.copy(condition));
    }

    @Override
    public String toString() {
        // Comma joins print as ", table", with no JOIN keyword and no ON.
        if (operator == TokenType.COMMA) {
            return ", " + table;
        }
        return " " + operator + " JOIN " + table + (condition == null ? "" : " ON " + condition);
    }
}
