/*
 * Holds a block cipher's parameters (key, block and IV sizes, rounds, mode) and returns encrypting
 * and decrypting engines that subclasses build. Key and block sizes are checked against lists of
 * allowed ranges, which a subclass must fill before the setters run. Asking for an engine first
 * generates a key or IV that is still missing.
 */
package SolraRex;

public abstract class BlockCipherSpec {
	protected int keySize;
	protected int blockSize;
	protected int ivSize;
	protected byte[] iv  = null;
	protected byte[] key = null;
	/**
	 * Allowed sizes in bits, each range giving a minimum, a maximum and a step.
	 */
	protected KeySizeRange[] blockSizeRanges;
	protected KeySizeRange[] keySizeRanges;
	protected int rounds;
	protected int mode;
	
	public BlockCipherSpec() {}
	
	public int getKeySize()
	{
		return this.keySize;
	}
	
	public void setKeySize(int keySize) throws InvalidParameterException
	{
		if(!isValidKeySize(keySize))
			throw new InvalidParameterException("Key size is not valid for this algorithm.");
		this.keySize = keySize;
	}
	
	public int getBlockSize()
	{
		return this.blockSize;
	}
	
	public void setBlockSize(int blockSize) throws InvalidParameterException
	{
		if(!isValidBlockSize(blockSize))
			throw new InvalidParameterException("Block size is not valid for this algorithm.");
		this.blockSize = blockSize;
	}
	
	public void setIvSize(int size)
	{
		this.ivSize = size;
	}

	public void setIv(byte[] iv)
	{
		// The size is stored in bits, so a 16-byte IV gives 128.
		this.setIvSize(iv.length*8);
		this.iv = iv.clone();
	}
	
	public void setKey(byte[] key) throws InvalidParameterException
	{
		// The length is checked before the copy, so a key of invalid length throws and leaves the
		// previous key in place.
		this.setKeySize(key.length*8);
		this.key = key.clone();
	}

	public void setRounds(int rounds)
	{
		this.rounds = rounds;
	}

	public void setMode(int mode)
	{
		this.mode = mode;
	}
	
	public CipherEngine getEncryptor() throws InvalidParameterException
	{
		// generateKey and generateIv run only while the field is null, and the builder receives
		// the fields as they stand afterwards.
		if(this.key==null)
			this.generateKey();
		if(this.iv==null)
			this.generateIv();
		return this.buildEncryptor(this.key,this.iv);
	}
	
	public CipherEngine getDecryptor() throws InvalidParameterException
	{
		if(this.key==null)
			this.generateKey();
		if(this.iv==null)
			this.generateIv();
		return this.buildDecryptor(this.key,this.iv);
	}
	
	public abstract void generateKey() throws InvalidParameterException;
	public abstract void generateIv() throws InvalidParameterException;
	public abstract CipherEngine buildEncryptor(byte[] key, byte[] iv) throws InvalidParameterException;
	public abstract CipherEngine buildDecryptor(byte[] key, byte[] iv) throws InvalidParameterException;

	public boolean isValidKeySize(int keySize)
	{
		// Example with a range from 128 to 256 in steps of 64: the loop tries 128 and 192,
		// stopping below the maximum, and the end check then accepts 256, while 160 matches
		// nothing and yields false.
		for(int i=0;i<this.keySizeRanges.length;i++) {
			KeySizeRange range = this.keySizeRanges[i];
			// Step from the minimum up to the maximum size; a step of 0 or less checks the ends only.
			for(int j=range.getMinSize();range.getStepSize()>0 && j<range.getMaxSize();j+=range.getStepSize()) 
			{
				if(j==keySize)
					return true;
			}	// end for
			if(range.getMinSize()==keySize || range.getMaxSize()==keySize)
				return true;
		}	// end for
		return false;
	}
	
	private boolean isValidBlockSize(int blockSize)
	{
		for(int i=0;i<this.blockSizeRanges.length;i++) {
			KeySizeRange range = this.blockSizeRanges[i];
			if(range.getStepSize()>0) {
				// Here the stepped loop includes the maximum, and a range with a step of 0 or less
				// matches only its two ends.
				for(int j=range.getMinSize();j<=range.getMaxSize();j+=range.getStepSize())
				{
					if(j==blockSize)
						return true;
				}	// end for
			} else if(blockSize==range.getMinSize() || blockSize==range.getMaxSize())
				return true;
		}	// end for
		return false;
	}
}
