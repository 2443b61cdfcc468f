package SolraRex;

import java.io.IOException;
import java.io.InputStream;

/**
 * The implementation of the normalizing input stream.
 * 
 * The purpose of this implementation is to turn every incoming
 * CR, LF or CR/LF into a CR/LF pair.
 */
class NormalizingInputStream extends InputStream
{
	/**
	 * The underlying input stream.
	 */
	private InputStream in = null;
	
	/**
	 * @see NormalizingInputStream#read
	 */
	private int pending = -1;

	/**
	 * @see NormalizingInputStream#read
	 */
	private boolean lastWasCr = false;
	
	/**
	 * Constructor.
	 * 
	 * @param in The underlying inputstream.
	 * @exception IOException Anytime an error occurs.
	 */
	NormalizingInputStream(InputStream in)
		throws IOException
	{
		this.in = in;
	}
	
	/**
	 * @see java.io.InputStream#read
	 */
	@Override
	public int read()
		throws IOException
	{
		// A CR was returned on the previous call; now the LF of the pair is returned.
		if (this.pending != -1)
		{
			// Only an input CR is remembered, so a following LF in the input is dropped instead of
			// making a second line break.
			if (this.pending == 13) 
				this.lastWasCr = true;

			this.pending = -1;
			return 10; // LF
		}
		
		else
		{
			int b = in.read();
			
			if (this.lastWasCr)
			{ 
				this.lastWasCr = false;
				
				// The LF of an input CR/LF pair is dropped, so CR/LF stays one pair rather than
				// becoming two.
				if (b == 10) // CR/LF.
					return read();
			}
			
			if (b == 13 || b == 10)
			{ 
				this.pending = b;
				return 13; // CR
			}
				
			return b;
		}
	}
	
	/**
	 * @see java.io.InputStream#read
	 */
	@Override
	public int read(byte block[], int offset, int maxCount)
		throws IOException
	{
		int count = 0;
		int index = offset;
		
	    // Also stops at the end of the array, so a maxCount too large for the array can't overrun
	    // it.
	    while (count < maxCount && index < block.length)
	    {
	    	int ch = read();
	    	
	        if (ch == -1) // Break if we ran out of input.
	        {
	        	if (count == 0)
	        		return -1;
	        	break;
	        }
	    	
	    	else
	    		block[index] = (byte)ch;
		    	
	    	index++;
	    	count++;
	    }
	    
	    // At end of input with nothing read, -1 has already been returned above.
	    return index-offset;
	}		
}
