package SolraRex;

/**
 * Convert string between different encoding.
 */
class StringHelper
{
	/**
	 * Convert string from source encoding to target encoding.
	 * @param str The string which needs to convert.
	 * @param encoding The encoding to convert with.
	 * @return The converted string, or an empty string when the
	 *         converter is not available.
	 */
	static public String convert(String str,String encoding)
	{
		// This id is passed unchanged to cha.a.
		return convert(-2147483647,str,encoding);
	}

	static private String convert(int id,String str,String encoding)
	{
		// When the converter module is not loaded, the method returns "" instead of throwing.
		if (!Base64Util.isLoaded(NativeModules.CONVERTER))
			return "";

		return cha.a(id,str,encoding);
	}
}
