package SolraRex;

/**
 * AVG registered with arity -99.
 */
public class AverageFunction extends AggregateFunction
{

	public AverageFunction(boolean caseSens)
	{
		super("AVG", -99, caseSens);
	}
	
	@Override
	public Object evaluate(EvalContext context, Object[] parameters) throws Exception
	{
		Object retVal = null;
		// Returns the first argument as a double (0.0 if it cannot be converted), or the integer 0
		// when no arguments are given.
		if(parameters != null && parameters.length > 0)
			retVal = IntArgConverter.toDouble(parameters[0], 0.0);
		else
			retVal = 0;
		
		return retVal;
	}
}
