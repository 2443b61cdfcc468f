package SolraRex;

/**
 * Base of the symmetric-cipher front end: the algorithm picked, the engine taken from it and
 * whether that engine encrypts.
 */
public abstract class si
{
	protected KeyedCipher m_algorithm;
	protected CipherEngine m_workingKey;
	protected boolean m_blockEncrypt;

	/**
	 * Implementations fill the three fields from these arguments. Callers then use the engine
	 * through m_workingKey once init returns.
	 */
	public abstract void init(String algo, byte[] key, byte[] iv, boolean isEncrypt, int padSize, int minKeySize, String parms)
		throws InvalidParameterException;
}
