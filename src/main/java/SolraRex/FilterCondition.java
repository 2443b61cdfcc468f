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

    @Override
    public FilterCondition clone() {
        return new FilterCondition(operator, table.clone(), Expression.copy(condition));
    }

    @Override
    public String toString() {
        if (operator == TokenType.COMMA) {
            return ", " + table;
        }
        return " " + operator + " JOIN " + table + (condition == null ? "" : " ON " + condition);
    }
}
