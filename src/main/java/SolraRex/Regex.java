package SolraRex;

import java.util.regex.Pattern;

/**
 * This class represents a regular expression.
 */
class Regex
{
	/**
	 * Flags passed to the compiled pattern.
	 */
    	private int flags = 0;
	private Pattern pattern = null;

	/**
	 * Constructs a regular expression without options.
	 * @param regularExpr The regular expression.
	 */
	public Regex(String regularExpr)
	{
		this(regularExpr,0);
	}

	/**
	 * Constructs a regular expression.
	 * @param regularExpr The regular expression.
	 * @param options Option bits: 1 = dot matches all, 2 = multi-line
	 *                (ignored when 1 is set), 4 = case-insensitive.
	 */
	public Regex(String regularExpr,int options)
	{
		// Bit 1 (DOTALL) takes precedence, so bit 2 (MULTILINE) is applied only when bit 1 is
		// clear. Bit 4 is independent of both.
		flags = 0;
		if ((options & 1) == 1)
		{
			flags |= Pattern.DOTALL;
		}	
		else
		{
			if ((options & 2) == 2)
				flags |= Pattern.MULTILINE;
		}
		if ((options & 4) == 4)
		{
			flags |= Pattern.CASE_INSENSITIVE;
		}			
	    pattern = Pattern.compile(regularExpr, flags);
	}

	/**
	 * Checks if this regular expression matches a specified input string.
	 * @param input The input string.
	 *
	 * @return <code>true</code> if expression matched, otherwise <code>false</code>.
	 */
	public boolean matches(String input)
	{
		return pattern.matcher(input).matches();
	}

	/**
	 * Creates a matcher that will match this regular expression in a input string. 
	 * @return The matcher object which can directly search the input string. 
	 *
	 * @see RegexMatcher
	 */
	public RegexMatcher matcher(String input)
	{
		return new RegexMatcher(input, pattern.matcher(input));
	}

	/**
	 * Replaces what the regular expression matches in the input string
	 * with a specified replacement string.
	 * @param matchValue The input string.
	 * @param regularExpr The regular expression.
	 * @param replaceValue The replacement string.
	 *
	 * @return The result string, or the input string if nothing matched.
	 */
	public static String replaceFirst(String matchValue,String regularExpr,String replaceValue)
    {
      // The expression is compiled with no options. If nothing matches, the input string is
      // returned unchanged.
      RegexMatcher o = (new Regex(regularExpr,0)).matcher(matchValue);
	  if (!o.find())
		  return matchValue;
	  return o.replace(replaceValue);
    }
}
