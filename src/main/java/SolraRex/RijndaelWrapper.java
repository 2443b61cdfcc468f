package SolraRex;

/**
 * Applies the Rijndael block transform with a configurable block size.
 */
class RijndaelWrapper extends BlockCipherMode
{
	/**
	 * Stores the round keys.
	 */
	private int[] m_roundkeys = new int[120];
	
	/**
	 * The block size.
	 */
	private int m_bsize = 16;
	
	/**
	 * The number of rounds.
	 */
	private int m_rounds = 10;
									
	/**
	 * Constructor.
	 * 
	 * @param key The key.
	 * @param iv The iv.
	 * @param mode Passed to the base stream.
	 * @param padding Passed to the base stream.
	 * @param bsize The block size.
	 * @param options Passed to the base stream.
	 */
	RijndaelWrapper(byte[] key, byte[] iv, int mode, int padding, int bsize, int options)
	{
		super(iv, bsize, bsize, mode, padding, options);
		m_bsize = bsize;
		// Both arrays hold 120 ints, the room the expansion writes into; the return value is the
		// round count used by process.
		m_rounds = RijndaelCipher.expandKey(key, bsize, m_roundkeys, new int[120]);
		// The key is expanded here, so the stream is marked keyed and ready without a separate key
		// call.
		m_keySet = true;
		m_ready = true;
	}

	/**
	 * Transforms the current block.
	 */
	@Override
	protected void cipherBlock() throws Exception
	{
		// Transforms workBlock in place using the configured block size and rounds.
		RijndaelCipher.processBlock(workBlock, m_roundkeys, m_rounds, m_bsize);		
	}
}
