package SolraRex;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts subdirectories whose names match a wildcard pattern.
 */
class NameFilter implements FilenameFilter
{
	/**
	 * The file pattern.
	 */
	private String pattern = "*";
	
	/**
	 * Constructor.
	 */
	public NameFilter()
	{
	}
	
	/**
	 * Constructor.
	 * 
	 * @param pattern The file pattern.
	 */
	public NameFilter(String pattern)
	{
		this.pattern = pattern;
	}
	
	/**
	 * @see java.io.FilenameFilter#accept
	 */
	@Override
	public boolean accept(File __dir, String __name)
	{
		// Plain files are rejected even when their names match; the default pattern "*" accepts
		// every subdirectory.
		return new File(__dir.getAbsolutePath(), __name).isDirectory() &&
			WildcardMatcher.matches(__name, pattern);
	}
}
