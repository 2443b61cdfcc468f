package SolraRex;

/* package scope */ class CipherStream extends BlockCipherMode {

	/** The key schedule holds round keys for processing the stream. */
	private int[] keySchedule = new int[40]; 

	/** Precomputed lookup table used by the transform. */ 
	private int[] lookupTable = new int[1024];	

	CipherStream(byte[] key, byte[] IV, int blocksKeystreamPrecalculate, int blocksDataPrecalculate, int flags) {
		
		// Sixteen-byte block and IV sizes are passed to the base stream.
		super(IV, 16, 16, blocksKeystreamPrecalculate, blocksDataPrecalculate, flags);
		
		Cipher.expandKey(key, keySchedule, lookupTable);
	
		// The key is expanded before the stream is marked ready, so cipherBlock never runs without
		// round keys.
		initialized = true;
		started = true;
	}
	
	@Override
	protected void cipherBlock() 
		throws Exception 
	{
		Cipher.process(workBlock, keySchedule, lookupTable);
	}		

}
