package SolraRex;

import java.util.List;

/**
 * Simulates the SCOPE_IDENTITY function.
 */
class ScopeIdentityFunction  extends FunctionDef
{
    
    
    public ScopeIdentityFunction()
    {
        super("SCOPE_IDENTITY", 12, 0, 0);
    }
    
    /**
     * Returns the first scope row's value for the first key column of the scope's table, or
     * null when the connection is not a Configuration, the scope is unnamed, no column qualifies
     * or any lookup fails.
     */
    @Override
    public Object evaluate(EvalContext ctx, Object[] data) throws Exception
    {
        Configuration connection = ctx.getConnection();
        if (connection instanceof Configuration)
        {
        	Scope scope = ((Configuration)connection).getScope();
        	if (scope == null || StringUtil.isNullOrEmpty(scope.getName()))
        		return null;
        	try
        	{
        		Column[] cols = connection.getColumns(scope.getSchema(), scope.getTable(), scope.getName());
	        	for (int i=0; cols != null && i < cols.length; i++)
	        	{
	        		if (cols[i].isKey())
	        		{
	        			String id = cols[i].getName();
	        			List rows = scope.getRows();
	        			if (rows != null && rows.size() > 0 && id != null)
	        			{
	        				// Row values are looked up by the lower-cased column name.
	        				return ((SearchResult)rows.get(0)).get(id.toLowerCase());
	        			}
	        		}
	        	}
    		}
        	catch(Exception ex) {}
        }
        return null;
    }

}
