/*
 * Pair of a string value and an enabled flag, with no setters. The no-argument form holds an empty
 * string and false, and clone builds a new instance with the same two fields.
 */
package SolraRex;

public class NamedFlag
{
    private String value;
    private boolean enabled;

    public NamedFlag()
    {
        value = "";
        enabled = false;
    }

    public NamedFlag(String value, boolean enabled)
    {
        this.value = value;
        this.enabled = enabled;
    }

    public String getValue()
    {
        return value;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

	@Override
	public Object clone() throws CloneNotSupportedException
	{
		return new NamedFlag(value, enabled);
	}
}
