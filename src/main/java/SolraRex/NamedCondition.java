package SolraRex;

/**
 * An expression under a name: a select-list entry that is no column, value or call by itself
 * (1 + 2 AS n), an assignment of INSERT or UPDATE (column = value) or a named input of EXEC.
 */
public class NamedCondition extends Clause {
    private final Expression expression;

    /**
     * hasAlias tells whether the name was given in the statement (or is the column assigned).
     */
    public NamedCondition(String name, Expression expression, boolean hasAlias) {
        super(name, hasAlias ? name : null);
        this.expression = expression;
    }

    public Expression getExpression() {
        return expression;
    }

    /**
     * The value of the expression when it is a literal or a bound parameter.
     */
    @Override
    public SqlLiteral getValue() {
        return expression == null ? null : expression.getValue();
    }

    @Override
    public NamedCondition clone() {
        NamedCondition copy = new NamedCondition(name, copy(expression), false);
        return copyNames(copy);
    }

    @Override
    public String toString() {
        return withAlias(String.valueOf(expression));
    }
}
