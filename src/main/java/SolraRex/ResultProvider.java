package SolraRex;

public interface ResultProvider
{
    /**
     * Produces the result columns for one row and expression in the given context.
     */
    public ColumnList<ColumnEntry> buildResults(
        ExecutionContext ctx,
        QueryTable row,
        Node expr)
        throws Exception;
}
