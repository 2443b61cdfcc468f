package SolraRex;

/**
 * A class that provides standard message digest support.
 */
public class HashDigest implements HashAlgorithm
{
	/**
	 * Stores the underlying digest algorithm being wrapped.
	 */
	private DigestEngine m_digest = null;
	
	/**
	 * @see HashDigest#getDigest.
	 */
	private byte[] m_digestValue = new byte[0];
	
	/**
	 * Initializes the implementation of the message digest.
	 *
	 * @param mdName The name of the message digest.
	 * @exception InvalidParameterException Thrown if the mdName specified isn't supported msg digest.
	 */
	@Override
	public void init(String mdName) throws InvalidParameterException
	{
		// Matching is case-insensitive; most names accept both dashed and undashed forms, such as
		// "sha256" and "sha-256".
		String name = mdName.toLowerCase();
		
		// Create the underlying digest object.
		if (name.equals("sha1") || name.equals("sha-1"))
			m_digest = new Sha1Digest();

		else if (name.equals("md2"))
			m_digest = new Md2Digest();
				
		else if (name.equals("md4"))
			m_digest = new Md4Digest();
				
		else if (name.equals("md5"))
			m_digest = new Md5Digest();

		else if (name.equals("md5sha1"))
			m_digest = new Md5Sha1Digest();
				
		else if (name.equals("sha224") || name.equals("sha-224"))
			m_digest = new Sha224Digest();
				
		else if (name.equals("sha256") || name.equals("sha-256"))
			m_digest = new Sha256Digest();
				
		else if (name.equals("sha384") || name.equals("sha-384"))
			m_digest = new Sha384Digest();
				
		else if (name.equals("sha512") || name.equals("sha-512"))
			m_digest = new Sha512Digest();

		else if (name.equals("sha512/224") || name.equals("sha-512/224"))
			m_digest = new Sha512t224Digest();
		
		else if (name.equals("sha512/256") || name.equals("sha-512/256"))
			m_digest = new LongHashDigest();

		else if (name.equals("ripemd160") || name.equals("ripemd-160") || name.equals("md160"))
			m_digest = new Ripemd160Digest();

		else if (name.equals("sha3_224") || name.equals("sha3-224"))
			m_digest = new Sha3_224Digest();
				
		else if (name.equals("sha3_256") || name.equals("sha3-256"))
			m_digest = new Sha3_256Digest();
				
		else if (name.equals("sha3_384") || name.equals("sha3-384"))
			m_digest = new Sha3_384Digest();
				
		else if (name.equals("sha3_512") || name.equals("sha3-512"))
			m_digest = new Sha3_512Digest();

		else if (name.equals("keccak224"))
		{
			// The Keccak names reuse the SHA-3 classes with the Keccak switch turned on.
			m_digest = new Sha3_224Digest();
			((Sha3_224Digest)m_digest).setKeccak(true);
		}
				
		else if (name.equals("keccak256"))
		{
			m_digest = new Sha3_256Digest();
			((Sha3_256Digest)m_digest).setKeccak(true);
		}
				
		else if (name.equals("keccak384"))
		{
			m_digest = new Sha3_384Digest();
			((Sha3_384Digest)m_digest).setKeccak(true);
		}
				
		else if (name.equals("keccak512"))
		{
			m_digest = new Sha3_512Digest();
			((Sha3_512Digest)m_digest).setKeccak(true);
		}

		else if (name.equals("shake256"))
			m_digest = new Shake256Digest();

		else if (name.equals("shake128"))
			m_digest = new TripleDesKeySpec();

		else if (name.equals("blake2b"))
			m_digest = new Blake2bDigest();

		else if (name.equals("blake2s"))
			m_digest = new Blake2sDigest();
				
		else
			throw new InvalidParameterException("Could not create hash algorithm: \"" + mdName + "\" not supported.");
		
		// Finally, intialize the underyling implementation.
		m_digest.reset();
	}
	
	/**
	 * Updates the message digest with the data passed.
	 *
	 * @param data The data that is being entered into the message digest.
	 * @param offset The offset into the data passed.
	 * @param len The amount of data to send starting at the offset.
	 * @param finish Is true if the data is the end of the data to be hashed; the result is then buffered.
	 * @exception InvalidParameterException Thrown if the digest fails.
	 */
	@Override
	public void update(byte[] data, int offset, int len, boolean finish) 
		throws InvalidParameterException
	{
		// On finish the result is taken at once and cached, so getDigest returns it until the next
		// finish or reset.
		if (finish)
		{
			// The update call passes null and 0 for its output arguments, so nothing is written
			// back here.
			m_digest.updateFinal(data, offset, len);
			m_digestValue = m_digest.getHash();
		}
		
		else
			m_digest.update(data, offset, len, null, 0);
	}
	
	/**
	 * Resets the message digest.
	 *
	 * @exception InvalidParameterException Thrown if the reset fails.
	 */
	@Override
	public void reset() 
		throws InvalidParameterException
	{
		m_digest.reset();
		// Clears the cached result so getDigest gives an empty array, not a stale value.
		m_digestValue = new byte[0];
	}

	/**
	 * Returns the buffered message digest result if the finish parameter was passed in update.
	 * 
	 * @return The digest value.
	 */
	@Override
	public byte[] getDigest()
	{
		// Empty until an update with finish set; the cached array itself is returned, not a copy.
		return m_digestValue;
	}

	/**
	 * Creates a duplicate copy of the message digest (only some algorithms can be cloned).
	 * 
	 * @exception KeyException Thrown if the underlying digest cannot be cloned.
	 */
	@Override
	public HashAlgorithm duplicate() 
		throws KeyException
	{
		// Only the types listed below can be copied; every other digest, including SHA-224,
		// SHA-384 and the Keccak and BLAKE types, throws KeyException.
		HashDigest dup = new HashDigest();

		try
		{
			if (m_digest instanceof Md5Digest)
				dup.m_digest = (DigestEngine)((Md5Digest)m_digest).clone();
			
			else if (m_digest instanceof Sha1Digest)
				dup.m_digest = (DigestEngine)((Sha1Digest)m_digest).clone();
			
			else if (m_digest instanceof Sha256Digest)
				dup.m_digest = (DigestEngine)((Sha256Digest)m_digest).clone();
			
			else if (m_digest instanceof Sha512Digest)
				dup.m_digest = (DigestEngine)((Sha512Digest)m_digest).clone();
				
			else if (m_digest instanceof Ripemd160Digest)
				dup.m_digest = (DigestEngine)((Ripemd160Digest)m_digest).clone();
				
			else if (m_digest instanceof Sha3_256Digest)
				dup.m_digest = (DigestEngine)((Sha3_256Digest)m_digest).clone();
				
			else if (m_digest instanceof Sha3_512Digest)
				dup.m_digest = (DigestEngine)((Sha3_512Digest)m_digest).clone();
			
			else
				throw new KeyException("Cannot create hash algorithm.");
		}

		catch (Exception ex)
		{
			// Wraps any failure, including the KeyException thrown above, in a new KeyException.
			throw new KeyException(ex);
		}
			
		// The copy's cached digest value starts empty, even if this instance holds a finished
		// result.
		return dup;
	}

	/**
	 * @see java.lang.Object#clone
	 */
	@Override
	public Object clone() throws CloneNotSupportedException
	{
		// Gives a HashDigest, so it fails with KeyException, not CloneNotSupportedException.
		return this.duplicate();
	}
}
