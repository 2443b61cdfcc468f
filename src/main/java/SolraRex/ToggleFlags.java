package SolraRex;

/**
 * Holds three boolean flags, all enabled by default.
 */
class ToggleFlags
{
	/**
	 * All three flags start true, so a new instance enables every option.
	 */
	public boolean flagOne = true;
	
	public boolean flagTwo = true;
	
	public boolean flagThree = true;
}
