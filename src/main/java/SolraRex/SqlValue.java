package SolraRex;

/**
 * A value in a statement: a literal, or a parameter ("?" or "@name") whose value is bound
 * before the statement runs.
 */
public class SqlValue extends Clause {
    private SqlLiteral value;
    private final String parameterName;
    private final int parameterIndex;

    public SqlValue(SqlLiteral value) {
        // A literal has no parameter name and index 0.
        this(value, null, 0);
    }

    public SqlValue(SqlType type, String text) {
        this(new SqlLiteral(type, text));
    }

    private SqlValue(SqlLiteral value, String parameterName, int parameterIndex) {
        super(null, null);
        this.value = value;
        this.parameterName = parameterName;
        this.parameterIndex = parameterIndex;
    }

    /**
     * A parameter: name is "?" for a positional one or "@name" as written; index is its
     * 1-based position among the parameters of the statement.
     */
    public static SqlValue parameter(String name, int index) {
        // No literal until setValue binds one, so getValue is null until then.
        return new SqlValue(null, name, index);
    }

    /**
     * The literal; for a parameter the bound value, or null while none is bound.
     */
    @Override
    public SqlLiteral getValue() {
        return value;
    }

    /**
     * Binds the value of a parameter.
     */
    public void setValue(SqlLiteral value) {
        this.value = value;
    }

    public boolean isParameter() {
        // A parameter is told by its name alone, never by its index or by a missing value.
        return parameterName != null;
    }

    public String getParameterName() {
        return parameterName;
    }

    public int getParameterIndex() {
        return parameterIndex;
    }

    /**
     * A copy of a literal. A parameter is a place of the statement that its value is bound to,
     * so a parameter is not copied: the copy of a tree shares it.
     */
    @Override
    public SqlValue clone() {
        // The copy of a literal shares its SqlLiteral object with the original.
        return isParameter() ? this : copyNames(new SqlValue(value, parameterName, parameterIndex));
    }

    @Override
    public String toString() {
        // A parameter prints as written (? or @name) even once a value is bound.
        return withAlias(isParameter() ? parameterName : String.valueOf(value));
    }
}
