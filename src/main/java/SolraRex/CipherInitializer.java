/*
 * Builds and configures a symmetric cipher for one encrypt or decrypt session. A case-insensitive
 * algorithm name picks the cipher object, which is kept in m_algorithm. An optional
 * comma-separated list of name=value pairs then tunes that cipher or collects XTS values. After
 * that the key, IV, feedback, pad and minimum key sizes are applied. Last, the encryptor or
 * decryptor is fetched into m_workingKey and given the XTS tweak and data unit length, so every
 * setting must come before that fetch.
 */
package SolraRex;

/**
 * The cipher initializer.
 */
public class CipherInitializer extends si
{
	/**
	 * An unknown algorithm name throws before any parameter is read. parms and iv are read with
	 * length(), so neither may be null; an empty string or an empty array means "none".
	 */
	@Override
	public void init(String algo, byte[] key, byte[] iv, boolean isEncrypt, int padSize, int minKeySize, String parms)
		throws InvalidParameterException
	{
		// Lowercasing makes "AES" and "aes" the same, and each alias pair maps to one class, e.g.
		// "ArcFour" and "rc4".
		String ualgo = algo.toLowerCase();
		
		// Create the encryption algorithm object specified.
		if (ualgo.equals("aes"))
			m_algorithm = new AesCipher();

		else if (ualgo.equals("3des") || ualgo.equals("tripledes"))
			m_algorithm = new TripleDesCipher();

		else if (ualgo.equals("des"))
			m_algorithm = new DesCipher();

		else if (ualgo.equals("rc2"))
			m_algorithm = new Rc2Cipher();

		else if (ualgo.equals("cast5") || ualgo.equals("cast128"))
			m_algorithm = new Cast5Cipher();

		else if (ualgo.equals("blowfish"))
			m_algorithm = new BlowfishCipher();

		else if (ualgo.equals("twofish"))
			m_algorithm = new CipherTables();

		else if (ualgo.equals("idea"))
			m_algorithm = new IdeaCipher();

		else if (ualgo.equals("rc4") || ualgo.equals("arcfour"))
			m_algorithm = new Rc4Cipher();

		else if (ualgo.equals("tea"))
			m_algorithm = new TeaCipher();

		else if (ualgo.equals("xtea") || ualgo.equals("blocktea"))
			m_algorithm = new XteaCipher();

		else if (ualgo.equals("xxtea") || ualgo.equals("correctedblocktea"))
			m_algorithm = new XxteaCipher();

		else if (ualgo.equals("rijndael"))
			m_algorithm = new RijndaelCipher();

		else if (ualgo.equals("aes-gcm"))
			m_algorithm = new AesGcmCipher();

		else if (ualgo.equals("aes-ccm"))
			m_algorithm = new AesCcmCipher();

		else if (ualgo.equals("aes-ocb"))
			m_algorithm = new AesOcbCipher();
		
		else if (ualgo.equals("chacha20"))
			m_algorithm = new ChaCha20Cipher();

		else if (ualgo.equals("chacha20-poly1305"))
			m_algorithm = new ChaCha20Poly1305Cipher();

		else if (ualgo.equals("salsa20"))
			m_algorithm = new Salsa20Engine();
		
		else
			throw new InvalidParameterException("Could not create symmetric algorithm: \"" + algo + "\" not supported.");
		
		// Define the default values.
		long aesivt = 0;
		// Zero means "not given": later only values above zero are applied, so an explicit 0 or a
		// negative value is the same as leaving the option out.
		int aesdls = 0;
		int feedback = 0;
				
		// Parse any other parameters found specified.
		if (parms.length() > 0)
		{
			// For example "TeaRounds=16,BlockSize=8" gives two items, and each is then split on
			// "=".
			String[] items = Base64Util.split(parms, ",", true), pair = null;
			ByteList name = null, val = null;
			
			for (int i = 0; i < items.length; i++)
			{
				pair = Base64Util.split(items[i], "=", true);
				
				// Any item that does not split into exactly two pieces is skipped without error,
				// e.g. a bare "BlockSize".
				if (pair.length == 2)
				{
					// Extract all likely candidates.
					name = new ByteList(); val = new ByteList();
					name.setString(pair[0]); val.setString(pair[1]);

					// A name that matches no branch is ignored, so a misspelt option has no
					// effect.
					if (name.matches("AESXTSInitialTweak"))
						aesivt = val.toLong();
						
					else if (name.matches("AESXTSDataUnitLength"))
						aesdls = val.toInt();
						
					else if (name.matches("ChaChaInitialCounter"))
					{
						// The option is applied only when the chosen cipher is one of the ChaCha
						// classes; for any other algorithm it is dropped silently, and the other
						// per-algorithm options below work the same way.
						if (m_algorithm instanceof ChaCha20Cipher)
							((ChaCha20Cipher)m_algorithm).setInitialCounter(val.toLong());
						
						else if (m_algorithm instanceof ChaCha20Poly1305Cipher)
							((ChaCha20Poly1305Cipher)m_algorithm).setInitialCounter(val.toLong());
					}						
					
					else if (name.matches("ChaCha20Algorithm"))
					{
						if (m_algorithm instanceof ChaCha20Cipher)
							((ChaCha20Cipher)m_algorithm).setVariant(val.toInt());
						
						else if (m_algorithm instanceof ChaCha20Poly1305Cipher)
							((ChaCha20Poly1305Cipher)m_algorithm).setVariant(val.toInt());
					}						

					else if (name.matches("Salsa20Algorithm"))
					{
						if (m_algorithm instanceof Salsa20Engine)
							((Salsa20Engine)m_algorithm).setMode(val.toInt());
					}						

					else if (name.matches("SalsaRounds"))
					{
						if (m_algorithm instanceof Salsa20Engine)
							((Salsa20Engine)m_algorithm).setRounds(val.toInt());
					}						

					else if (name.matches("TeaRounds"))
					{
						if (m_algorithm instanceof TeaCipher)
							((TeaCipher)m_algorithm).setRounds(val.toInt());
						
						else if (m_algorithm instanceof XteaCipher)
							((XteaCipher)m_algorithm).setRounds(val.toInt());
					}						
					
					else if (name.matches("XTEAAlgorithm"))
					{
						if (m_algorithm instanceof XteaCipher)
							((XteaCipher)m_algorithm).setVariant(val.toInt());
					}						
					
					else if (name.matches("BlockSize"))
						m_algorithm.setBlockSize(val.toInt());
					
					else if (name.matches("FeedbackSize"))
						feedback = val.toInt();
				}
			}
		}
		
		((KeyedCipher)m_algorithm).setKey(key);
			
		// Load the IV and feedback sizes if specifed.
		if (iv.length > 0)
			((KeyedCipher)m_algorithm).setIv(iv);

		// Feedback is kept in a local during parsing and applied here, after the key and IV are
		// set.
		if (feedback > 0)
			m_algorithm.setFeedbackSize(feedback);
		
		// Set the pad and min-key size for stream based ciphers.
		if (padSize > 0)
			m_algorithm.setPadSize(padSize);
		
		if (minKeySize > 0)
			m_algorithm.setMinKeySize(minKeySize);
		
		// Grab the underlying engine and initialize it for the given mode.
		m_blockEncrypt = isEncrypt;

		// The engine is fetched only after every setting above, so any option added to this method
		// must be applied before this point.
		if (m_blockEncrypt)
			m_workingKey = m_algorithm.getEncryptor();
		
		else
			m_workingKey = m_algorithm.getDecryptor();
		
		// The tweak and data unit length are applied only when the fetched engine is an XtsEngine;
		// for other engines the parsed values are discarded.
		if (m_workingKey instanceof XtsEngine)
		{
			if (aesivt > 0)
				((XtsEngine)m_workingKey).setInitialTweak(aesivt);
			
			if (aesdls > 0)
				((XtsEngine)m_workingKey).setDataUnitLength(aesdls);
		}
	}
}
