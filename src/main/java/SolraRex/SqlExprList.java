/*
 * Holds the values of an IN list, copies them element by element on clone, and writes them as SQL
 * text between parentheses.
 */
package SolraRex;

/**
 * The parenthesized value list on the right of IN.
 */
public class SqlExprList extends Expression {
    private final Expression[] values;

    public SqlExprList(Expression[] values) {
        this.values = values;
    }

    public Expression[] getValues() {
        return values;
    }

    @Override
    public SqlExprList clone() {
        Expression[] copies = new Expression[values.length];
        for (int i = 0; i < values.length; i++) {
            // Each element goes through copy and the clone gets a new array, so replacing an
            // element of the clone leaves this list's array as it was.
            copies[i] = copy(values[i]);
        }
        return new SqlExprList(copies);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < values.length; i++) {
            sb.append(i == 0 ? "" : ", ").append(values[i]);
        }
        return sb.append(")").toString();
    }
}
