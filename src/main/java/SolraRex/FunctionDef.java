package SolraRex;

/**
 * Base of the functions the driver evaluates itself. A subclass gives its name, result type and
 * number of arguments to the constructor and computes the value in evaluate.
 */
public abstract class FunctionDef implements Function {

    private final String name;

    private final int resultType;

    private final int minArgs;

    private final int maxArgs;

    /**
     * @param name the name the function is called by
     * @param resultType the java.sql.Types code of the result, or -99 for the type of the argument
     * @param minArgs the fewest arguments a call may have
     * @param maxArgs the most arguments a call may have
     */
    protected FunctionDef(String name, int resultType, int minArgs, int maxArgs) {
        this.name = name;
        this.resultType = resultType;
        this.minArgs = minArgs;
        this.maxArgs = maxArgs;
    }

    /**
     * Computes the value of a call whose number of arguments has been checked.
     * A function the driver cannot compute itself raises "The function '{0}' is not supported.".
     */
    public Object evaluate(EvalContext context, Object[] args) throws Exception {
        // Subclasses override this method; a function that keeps this body raises the error on
        // every call.
        throw ErrorFactory.create(ErrorCategory.SQL, "The function '{0}' is not supported.", name);
    }

    @Override
    public Object invoke(EvalContext context, Object[] args) throws Exception {
        // The count is checked first, so evaluate never sees too few or too many arguments.
        checkArguments(args);
        return evaluate(context, args);
    }

    /**
     * Raises "Invalid {0} expression." when a call has fewer or more arguments than the function
     * takes.
     */
    protected void checkArguments(Object[] args) throws OperationException {
        // A null array counts as no arguments, so a function with minArgs 0 accepts it.
        int count = (args == null) ? 0 : args.length;
        // Both bounds are inclusive: with minArgs 1 and maxArgs 2, one or two arguments pass and
        // three raise the error.
        if (count < minArgs || count > maxArgs) {
            throw ErrorFactory.create(ErrorCategory.SQL, "Invalid {0} expression.", name);
        }
    }

    /**
     * True for the SQL NULL.
     */
    protected boolean isNull(Object value) {
        return value == null;
    }

    /**
     * A computed number as a value of the result type; NaN (a value outside the function's domain)
     * gives null.
     */
    protected Object toResult(double value) throws Exception {
        // For example, SQRT(-1) computes NaN and returns SQL NULL instead of raising an error.
        if (Double.isNaN(value)) {
            return null;
        }
        // The double is converted to the declared result type with a scale of -1 and no format.
        return IntArgConverter.convert(Double.valueOf(value), resultType, -1, null);
    }

    /**
     * The java.sql.Types codes the arguments are expected in, or null when any type is taken as
     * it comes.
     */
    public int[] getArgumentTypes() {
        return null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isGlobal() {
        return false;
    }

    @Override
    public boolean isAggregate() {
        return false;
    }

    @Override
    public boolean isNullableResult() {
        return false;
    }

    @Override
    public boolean usesArgumentType() {
        // The value -99 marks a result that takes its type from an argument, not a java.sql.Types
        // code.
        return resultType == -99;
    }

    @Override
    public int resolveResultType(Object[] args) {
        return resultType;
    }

    @Override
    public boolean isDeterministic() {
        return true;
    }
}
