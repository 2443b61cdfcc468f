package SolraRex;

/**
 * The evaluation context of one connection.
 */
public class DefaultEvalContext implements EvalContext {

    private final Configuration connection;

    /**
     * Null until setResultType is called.
     */
    private TypeInfo resultType;

    /**
     * @param connection the connection the statement runs on, or null when there is none
     */
    public DefaultEvalContext(Configuration connection) {
        // May be null; callers of getConnection must allow for that.
        this.connection = connection;
    }

    @Override
    public Configuration getConnection() {
        return connection;
    }

    @Override
    public void setResultType(TypeInfo type) {
        this.resultType = type;
    }

    @Override
    public TypeInfo getResultType() {
        return resultType;
    }
}
