package SolraRex;

/**
 * An expression of a statement: a value, a column, a call, an operation or a condition.
 * toString() gives the expression as SQL text.
 */
public abstract class Expression extends Node {

    /**
     * The literal this expression stands for: the value of a constant or of a bound parameter,
     * null for anything that has to be evaluated.
     */
    public SqlLiteral getValue() {
        return null;
    }

    public boolean isLiteral() {
        return getValue() != null;
    }

    @Override
    public abstract Expression clone();

    /**
     * A null expression gives null instead of throwing. The unchecked cast holds only when clone
     * returns the expression's own class.
     */
    static <T extends Expression> T copy(T expression) {
        @SuppressWarnings("unchecked")
        T copy = expression == null ? null : (T) expression.clone();
        return copy;
    }
}
