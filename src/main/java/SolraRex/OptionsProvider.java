/*
 * Lets a caller reset a source of settings and look up values by OptionKey.
 */
package SolraRex;

public interface OptionsProvider {
	
	public void reset();
	
	public Object getOption(OptionKey option);
}
