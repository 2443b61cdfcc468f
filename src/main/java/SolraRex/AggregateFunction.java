package SolraRex;

/**
 * An aggregate, or a function the server evaluates. The driver does not compute such a call
 * itself unless a subclass (AverageFunction, MinFunction) gives the value for a single row.
 */
public class AggregateFunction extends FunctionDef {

    private final boolean global;

    private final boolean aggregate;

    private final boolean nullableResult;

    /**
     * An aggregate of one argument evaluated by the driver.
     *
     * @param fromColumn true when the query reads a real table, so the aggregated value is read
     *        from the result column of the call; false when there is no table and the call is
     *        computed from its single row
     */
    public AggregateFunction(String name, int resultType, boolean fromColumn) {
        // Exactly one argument.
        super(name, resultType, 1, 1);
        // Evaluated by the driver, so it is not global.
        this.global = false;
        this.aggregate = true;
        // The result can be NULL only when it is read from a column; a call computed from its
        // single row is never NULL.
        this.nullableResult = fromColumn;
    }

    /**
     * A function the server evaluates, such as BUILTIN.DF; its value comes back in the result.
     */
    public AggregateFunction(String name, int resultType, int minArgs, int maxArgs) {
        // Not an aggregate.
        this(name, resultType, minArgs, maxArgs, false);
    }

    /**
     * A function or aggregate the server evaluates; its value comes back in the result.
     */
    public AggregateFunction(String name, int resultType, int minArgs, int maxArgs, boolean isAggregate) {
        super(name, resultType, minArgs, maxArgs);
        // Whatever the server evaluates is global and its result can always be NULL.
        this.global = true;
        this.aggregate = isAggregate;
        this.nullableResult = true;
    }

    @Override
    public boolean isGlobal() {
        return global;
    }

    @Override
    public boolean isAggregate() {
        return aggregate;
    }

    @Override
    public boolean isNullableResult() {
        return nullableResult;
    }
}
