package SolraRex;

import java.util.Locale;

/**
 * A class to hold locale settings.
 */
public class LocaleSettings
{
	private String name = null;
	
	private Class type;
	
	private Class valueType;
	
	private Locale locale;
	
	private Locale fallbackLocale;
	
	private Boolean realDb;
	
	private boolean flag;
	
	/**
	 * Gets the name.
	 * 
	 * @return the name.
	 */
	public String getName()
	{
		return name;
	}
	
	/**
	 * Sets the name.
	 * 
	 * @param name The name to set.
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Gets the type.
	 * 
	 * @return the type.
	 */
	public Class type()
	{
		return type;
	}
	
	/**
	 * Gets the value type.
	 * 
	 * @return the valueType.
	 */
	public Class valueType()
	{
		return valueType;
	}
	
	/**
	 * Gets the locale, or the default locale if none is set.
	 * 
	 * @return the locale.
	 */
	public Locale locale()
	{
		// A null locale is never returned; the JVM default is read on each call, so a later
		// default change is seen.
		if (locale == null)
			return Locale.getDefault();
			
		return locale;
	}
	
	/**
	 * Sets the locale.
	 * 
	 * @param locale The locale to set.
	 */
	public void setLocale(Locale locale)
	{
		this.locale = locale;
	}
	
	/**
	 * Gets the fallback locale, or US if none is set.
	 * 
	 * @return the fallbackLocale.
	 */
	public Locale fallbackLocale()
	{
		// Falls back to US English when no fallback locale was set; a null argument to the setter
		// restores this.
		if (fallbackLocale == null)
			return Locale.US;
			
		return fallbackLocale;
	}
	
	/**
	 * Sets the fallback locale.
	 * 
	 * @param fallbackLocale The fallbackLocale to set.
	 */
	public void setFallbackLocale(Locale fallbackLocale)
	{
		this.fallbackLocale = fallbackLocale;
	}

	/**
	 * Returns true if the "RealDB" setting is TRUE; read once and cached.
	 * 
	 * @return the real DB
	 */
	public boolean isRealDb()
	{
		// Read lazily once; later changes to the "RealDB" system setting are not seen by this
		// instance. Any value other than "TRUE" in any case gives false.
		if (realDb == null)
			realDb = StringUtil.equalsIgnoreCase(SystemSettings.get("RealDB"), "TRUE");
			
		return realDb;
	}

	/**
	 * Sets the flag.
	 * 
	 * @param flag The flag to set.
	 */
	public void setFlag(boolean flag)
	{
		this.flag = flag;
	}
	
	/**
	 * Gets the flag.
	 * 
	 * @return the flag.
	 */
	public boolean getFlag()
	{
		return flag;
	}
}
