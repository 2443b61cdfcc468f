package SolraRex;

/**
 * This class stores cipher parameterizer settings.
 */
public class CipherParameters implements Cloneable
{
	/**
	 * @see CipherParameters#getAlgorithm
	 * @see CipherParameters#setAlgorithm
	 */
	private ByteList algorithm = new ByteList();

	/**
	 * @see CipherParameters#getMode
	 * @see CipherParameters#setMode
	 */
	private ByteList mode = new ByteList();

	/**
	 * @see CipherParameters#getPadding
	 * @see CipherParameters#setPadding
	 */
	private ByteList padding = new ByteList();

	/**
	 * @see CipherParameters#getProvider
	 * @see CipherParameters#setProvider
	 */
	private ByteList provider = new ByteList();

	/**
	 * @see CipherParameters#getSubject
	 * @see CipherParameters#setSubject
	 */
	private ByteList subject = new ByteList();

	/**
	 * @see CipherParameters#getKeySize
	 * @see CipherParameters#setKeySize
	 */
	private int keySize = 0;
	
	/**
	 * @see CipherParameters#getValidity
	 * @see CipherParameters#setValidity
	 */
	private long validity = 0;
	
	/**
	 * Gets the algorithm.
	 * 
	 * @return the algorithm.
	 */
	public String getAlgorithm()
	{
		// Each getter returns the ByteList as text; the fields are never null, since each starts
		// as a new empty ByteList.
		return algorithm.getString();
	}
	
	/**
	 * Gets the mode.
	 * 
	 * @return the mode.
	 */
	public String getMode()
	{
		return mode.getString();
	}
	
	/**
	 * Gets the padding.
	 * 
	 * @return the padding.
	 */
	public String getPadding()
	{
		return padding.getString();
	}
	
	/**
	 * Gets the provider.
	 * 
	 * @return the provider.
	 */
	public String getProvider()
	{
		return provider.getString();
	}
	
	/**
	 * Gets the subject.
	 * 
	 * @return the subject.
	 */
	public String getSubject()
	{
		return subject.getString();
	}

	/**
	 * Gets the key size.
	 * 
	 * @return the key size.
	 */
	public int getKeySize()
	{
		return keySize;
	}

	/**
	 * Gets the validity period.
	 * 
	 * @return the validity period.
	 */
	public long getValidity()
	{
		return validity;
	}

	/**
	 * Sets the algorithm.
	 * 
	 * @param algorithm The algorithm to set.
	 */
	public void setAlgorithm(String algorithm)
	{
		// Copies the text into the existing ByteList rather than replacing the field.
		this.algorithm.setString(algorithm);
	}
	
	/**
	 * Sets the mode.
	 * 
	 * @param mode The mode to set.
	 */
	public void setMode(String mode)
	{
		this.mode.setString(mode);
	}
	
	/**
	 * Sets the padding.
	 * 
	 * @param padding The padding to set.
	 */
	public void setPadding(String padding)
	{
		this.padding.setString(padding);
	}
	
	/**
	 * Sets the provider.
	 * 
	 * @param provider The provider to set.
	 */
	public void setProvider(String provider)
	{
		this.provider.setString(provider);
	}
	
	/**
	 * Sets the subject.
	 * 
	 * @param subject The subject to set.
	 */
	public void setSubject(String subject)
	{
		this.subject.setString(subject);
	}
	
	/**
	 * Sets the key size.
	 * 
	 * @param keySize The key size to set.
	 */
	public void setKeySize(int keySize)
	{
		this.keySize = keySize;
	}
	
	/**
	 * Sets the validity period.
	 * 
	 * @param validity The validity period to set.
	 */
	public void setValidity(long validity)
	{
		this.validity = validity;
	}

	/**
	 * @see java.lang.Object#clone
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// Each ByteList field gets its own copy, so a setter on one does not change the other.
		CipherParameters copy = (CipherParameters) super.clone();
		copy.algorithm = copyOf(algorithm);
		copy.mode = copyOf(mode);
		copy.padding = copyOf(padding);
		copy.provider = copyOf(provider);
		copy.subject = copyOf(subject);
		return copy;
	}

	private static ByteList copyOf(ByteList list)
	{
		ByteList copy = new ByteList();
		copy.copyFrom(list);
		return copy;
	}
}
