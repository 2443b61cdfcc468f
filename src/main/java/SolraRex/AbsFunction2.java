/*
 * Implements SQL ABS. It evaluates the argument and passes a null straight through; otherwise it
 * hands the value, with the argument's data type and scale, to the shared function library. The
 * argument type is resolved once and cached, so later rows reuse it.
 */
package SolraRex;

import java.util.List;

public final class AbsFunction2 extends FunctionCallExpression
{
    /**
     * Cached type of the first argument; null until resolveType first succeeds.
     */
    private TypeInfo resolvedArg;

    public AbsFunction2(FunctionCall formula, List<SqlExpression> args)
    {
        super(formula, "ABS", args);
    }

    @Override
    public Object evaluate(RowContext env,
                           ResultSet row)
        throws Exception
    {
        Object oarg = super.evaluate(env, row);

        if (oarg == null)
        {
            return null;
        }

        TypeInfo typeArg = resolveType(env);

        return env.getFunctions().abs
            (oarg, typeArg.dataType, typeArg.scale, null);
    }

    @Override
    public TypeInfo resolveType(RowContext env)
        throws Exception
    {
        if (resolvedArg == null)
        {
            if (getArgCount() > 0)
            {
                resolvedArg = getArg(0).resolveType(env);
            }

            if (resolvedArg == null)
            {
                // Raised when there is no argument or when the argument's type cannot be resolved.
                throw ErrorFactory.create
                    (ErrorCategory.SQL,
                     "Invalid {0} expression.",
                     new Object[]
                     {
                         "ABS"
                     });
            }
        }

        return resolvedArg;
    }
}
