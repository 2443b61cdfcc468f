/*
 * Contract for building a result column list from a context, configuration and query.
 */
package SolraRex;

public interface ResultProvider
{
    public ExpressionList<Clause> buildResults(
        ExecutionContext ctx,
        Configuration row,
        Query expr)
        throws Exception;
}
