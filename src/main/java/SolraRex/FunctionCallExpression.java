/*
 * Expression node for a SQL function call. The function is resolved from the row context once and
 * cached. On each evaluate, the argument expressions fill a reused args array, some string values
 * are converted to timestamps, and the function is invoked through one shared eval context that
 * carries the resolved result type for the duration of the call. resolveType works out the result
 * type once and caches it, from the function's declared type, a result column or an argument.
 */
package SolraRex;

import java.util.List;

public class FunctionCallExpression extends AbstractSqlExpression {

    /**
     * Sized once and reused on every evaluate, so it holds the last evaluation's values;
     * resolveType reads it too, and before any evaluate every slot is null.
     */
    protected final Object[] args;

    private Function function;

    private TypeInfo resultInfo;

    private EvalContext evalContext;

    protected final FunctionCall column;

    private final String functionName;

    private final List<SqlExpression> argExprs;

    public FunctionCallExpression(final FunctionCall column,
            final String functionName,
            final List<SqlExpression> argExprs) {
        super();

        this.column = column;
        this.functionName = functionName;
        this.argExprs = argExprs;
        this.function = null;

        // A null argument list gives a zero-length array, so evaluate then invokes the function
        // with no arguments.
        this.args = new Object[(this.argExprs == null) ? 0 : this.argExprs.size()];
        this.evalContext = null;
    }

    @Override
    public Object evaluate(final RowContext context,
            final ResultSet row) throws Exception {
        final Function fn = this.resolveFunction(context);

        // Functions with a nullable result are not called here: the value is read from the
        // result-set column matched to this call, and a missing column is an error.
        if (fn.isNullableResult()) {
            final Column arg = context.findColumn((Clause) this.column);

            if (arg == null) {
                throw ErrorFactory.create(ErrorCategory.SQL, "Unable to find the '{0}' column in the ResultSet.", new Object[]{this.column.getName()});
            } else {
                return row.getValue(arg.getIndex());
            }
        }

        // get the argument types the function expects, if it declares them.

        int[] acds = null;

        if (fn instanceof FunctionDef) {
            acds = ((FunctionDef) fn).getArgumentTypes();
        }

        // evaluate the arguments.

        for (int index = 0; index < this.args.length; index++) {
            final SqlExpression argExpr = this.argExprs.get(index);
            Object value = (argExpr == null) ? null : argExpr.evaluate(context, row);

            // convert a string column value passed where a timestamp is expected.
            
            if (acds != null && index < acds.length) {
                // Only arguments that read a result column are converted, and only when the
                // context converts date strings. A String from a type-12 column passed where the
                // function declares 93 is parsed into a timestamp.
                if (context.convertsDateStrings() && argExpr instanceof ResultColumnAccessor) {
                    final TypeInfo typeInfo = argExpr.resolveType(context);

                    if (typeInfo.dataType == 12 && acds[index] == 93) {
                        if (value instanceof String) {
                            value = context.getResultContext().parseTimestamp(value, (SmallDateTimeValue)null);
                        }
                    }
                }
            }
            
            // save the converted value.
            
            this.args[index] = value;
        }

        final EvalContext conn = this.getEvalContext(context);
        
        // The result type is set only for this invoke and cleared in finally, even if invoke
        // throws; IsNullFunction reads it to convert its result.
        conn.setResultType(this.resolveType(context));

        try {
            return fn.invoke(conn, this.args);
        } finally {
            conn.setResultType((TypeInfo)null);
        }
    }

    @Override
    public TypeInfo resolveType(final RowContext context) throws Exception {
        // Computed on the first call only, from the args contents at that moment.
        if (this.resultInfo == null) {
            final Configuration conn = context.getConnection();

            // get the data type of the function's result.

            final Function fn = this.resolveFunction(context);
            final int tag = fn.resolveResultType(this.args);

            // A tag of -99 means the function declares no fixed type. The result type is then
            // taken from the matching column for nullable-result functions, otherwise from the
            // first argument whose type is not -99 when the function uses its argument types.
            if (-99 == tag) {
                if (fn.isNullableResult()) {
                    final Column arg = context.findColumn((Clause) this.column);

                    if (arg != null) {
                        this.resultInfo = new TypeInfo(arg.getSqlType(), arg.getLength(), arg.getPrecision(), arg.getScale());
                    }
                }

                // find the argument that determines the result type.

                if (this.resultInfo == null && fn.usesArgumentType()) {
                    if (this.argExprs != null) {
                        for (int ii = 0; ii < this.argExprs.size(); ii++) {
                            final TypeInfo result = this.argExprs.get(ii).resolveType(context);
                            
                            if (-99 != result.dataType) {
                                this.resultInfo = result;
                                break;
                            }
                        }
                    }
                }
            }

            // fall back to the default attributes of the type.

            if (this.resultInfo == null) {
                // The returned sizes are used as length, precision and scale, in that order.
                final int[] types = DateFormats.getColumnSizes(conn, tag, null, null, null, false);

                this.resultInfo = new TypeInfo(tag, types[0], types[1], types[2]);
            }
        }

        return this.resultInfo;
    }

    @Override
    public Function resolveFunction(final RowContext context) throws Exception {
        if (this.function == null) {
            this.function = context.findFunction(this.column);

            if (this.function == null) {
                throw ErrorFactory.create(ErrorCategory.SQL, "The function '{0}' is not supported.", new Object[]{this.functionName});
            }
        }

        return this.function;
    }

    @Override
    public boolean isConstant() throws Exception {
        // Before the function has been resolved, only the arguments decide; a null argument
        // expression counts as non-constant, and no arguments means constant.
        if (this.function != null && !this.function.isDeterministic()) {
            return false;
        } else {
            boolean isConstant = true;

            // argExprs may be null, as in getArgCount; then there are no arguments to check.
            if (this.argExprs != null) {
                for (final SqlExpression expr : this.argExprs) {
                    if (expr == null || (!expr.isConstant())) {
                        isConstant = false;
                        break;
                    }
                }
            }

            return isConstant;
        }
    }

    protected int getArgCount() {
        return (this.argExprs != null) ? this.argExprs.size() : 0;
    }

    protected SqlExpression getArg(final int index) {
        // Needs a non-null argument list and an index below getArgCount().
        return this.argExprs.get(index);
    }

    protected EvalContext getEvalContext(final RowContext context) {
        if (this.evalContext == null) {
            // Created once from the first context's connection and reused for every later call,
            // whatever context is passed.
            this.evalContext = new DefaultEvalContext(context.getConnection());
        }

        return this.evalContext;
    }
}
