/*
 * Byte store that keeps data in an in-memory ByteList, or in a random-access temp file created on
 * first use in the given directory. Writes append and add to a running byte count and CRC32, and
 * reads move readPosition forward from the start. reset discards the data and rewinds both. The
 * input and output streams are created once and then reused.
 */
package SolraRex;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * This class caches data in memory, or in a temp file when a temp directory is given.
 */
class TempFileBuffer implements ReadableStore, WritableStore
{
	private java.util.zip.CRC32 checksum = new java.util.zip.CRC32();
	private long writtenBytes = 0;
	private long readPosition = 0;
	private ByteList memoryBuffer = null;
	// temp file to do read and write.
	private RandomAccessFile tempFileAccess = null;
	private File tempFile = null;
	private long declaredSize = 0;
	private File tempDir = null;
	private boolean useTempFile = false;
	private WrappedInputStream inputStream = null;
	private TempFileOutputStream outputStream = null;

	public TempFileBuffer(String tempDir)
	{
		// A null or empty tempDir selects memory mode, which is the only mode where memoryBuffer
		// exists.
		if (tempDir == null || (tempDir != null && tempDir.length() <= 0))
		{
			memoryBuffer = new ByteList();
			useTempFile = false;
		}
		else
		{
			this.tempDir = new File(tempDir);
			useTempFile = true;
		}
	}

	public RandomAccessFile getRandomAccessFile()
	{
		// The temp file is created on the first read or write, not in the constructor.
		if (useTempFile && tempFileAccess == null)
		{
			tempFileAccess = createTempFile(tempDir);
		}

		return tempFileAccess;
	}

  	private RandomAccessFile createTempFile(File tempDir) throws KeyException
	{
		try
		{
			// IO errors while creating or opening the file are wrapped in KeyException.
			tempFile = File.createTempFile("sevenzTemp","tmpfile", tempDir);
			return new RandomAccessFile(tempFile, "rw");
		}
		catch (IOException e)
		{
			throw new KeyException(e);
		}
	}

	@Override
	public int read(byte[] buffer, int offset, int length) throws KeyException
	{
		long readLength = -1;
		if (this.useTempFile)
		{
			try
			{
				// A readPosition of 0 seeks to the start, so the first read after writing begins
				// at byte 0. Reads and writes share one file pointer, so a write made after a read
				// goes where the pointer stands.
				if ( readPosition <= 0 )
					getRandomAccessFile().seek(0);
				readLength = getRandomAccessFile().read(buffer, offset, length);
			}
			catch (IOException e)
			{
				throw new KeyException(e);
			}
		}
		else
		{
			// Example: 10 bytes stored, readPosition 8 and length 5 give available 2, so 2 bytes
			// are copied and 2 is returned; at the end -1 is returned.
			long available = memoryBuffer.length() - this.readPosition;
			if (available > 0)
			{
				readLength = Math.min(available, length);
				if (readLength > 0)
				{
					byte[] buf = memoryBuffer.copyOfRange((int)this.readPosition, (int)(this.readPosition+ readLength));
					for (int idx=0;idx<readLength;idx++)
						buffer[offset + idx] = buf[idx];
				}
			}
		}
		// A -1 result leaves readPosition unchanged.
		if (readLength > 0)
			readPosition += readLength;

		return (int)readLength;
	}

	@Override
	public void write(byte[] buffer, int offset, int length)
	{
		if (this.useTempFile)
		{
			try
			{
				getRandomAccessFile().write(buffer, offset, length);
			}
			catch (IOException e)
			{
				throw new KeyException(e);
			}
		}
		else
		{
			try
			{
				memoryBuffer.append(buffer, offset, offset+length);
			}
			catch (Exception e)
			{
				// Any failure to append in memory is reported as error 153, which asks for a
				// TempPath setting.
				throw new KeyException(153,"Out of memory, please set TempPath config.");
			}
		}

		// The count and checksum cover every byte written since the last reset, in both modes.
		writtenBytes += length;
		checksum.update(buffer, offset, length);
	}

	int readByte() throws KeyException
	{
		int rb = -1;
		if (this.useTempFile)
		{
			try
			{
				if ( readPosition <= 0 ) getRandomAccessFile().seek(0);
				rb = getRandomAccessFile().read();
			}
			catch (IOException e)
			{
				throw new KeyException(e);
			}
		}
		else
		{
			// Memory bytes are masked to 0 to 255, so -1 only ever means the end of the data.
			if (readPosition >=0 && readPosition < memoryBuffer.length())
				rb = memoryBuffer.byteAt((int)this.readPosition) &0xff;
		}

		if (rb > -1)
			this.readPosition++;

		return rb;
	}

  	void writeByte(int b) throws KeyException
	{
		if (this.useTempFile)
		{
			try
			{
				getRandomAccessFile().write(b); 
			}
			catch (IOException e)
			{
				throw new KeyException(e);
			}
		}
		else
		{
			// Only the low 8 bits of b are kept.
			memoryBuffer.add((byte)b);
		}

		writtenBytes += 1;
		checksum.update(b);
	}

	@Override
	public long getWrittenCount()
	{
		return writtenBytes;
	}

	/**
	 * Closes and deletes the temp file, clears the memory buffer and rewinds reading.
	 */
	public void reset() throws KeyException
	{
		// The file is closed before it is deleted. declaredSize is not cleared, so getSize still
		// returns it after a reset.
		if (this.tempFileAccess != null)
		{
			try
			{
				this.tempFileAccess.close();
				this.tempFileAccess = null;
				tempFile.delete();
				tempFile = null;
			}
			catch (IOException e)
			{
				throw new KeyException(e);
			}
		}

		if (memoryBuffer != null)
		{
			memoryBuffer.clear();
		}

		readPosition = 0;
		writtenBytes = 0;
		checksum.reset();
	}

	/**
	 * Returns the declared size if one was set, otherwise the written byte count.
	 */
	@Override
	public long getSize()
	{
		// A declared size of 0 or less counts as unset.
		if (declaredSize > 0)
			return declaredSize;

		return writtenBytes;
	}

	@Override
	public void setSize(long size)
	{
		declaredSize = size;
	}

	public byte[] getBuffer() throws KeyException
	{
		// Only memory mode can return the whole content as an array.
		if (this.useTempFile)
			throw new KeyException("Not to support get buffer when it uses temp file.");

		return memoryBuffer.toByteArray();
	}

	@Override
	public InputStream getInputStream()
	{
		// One instance is created on the first call and returned on every later call.
		if (inputStream == null)
        {	
			inputStream = new WrappedInputStream(this);
        }	
	    
        return inputStream;
	}

	@Override
	public OutputStream getOutputStream()
	{
		if (outputStream == null)
        {	
			outputStream = new TempFileOutputStream(this);
        }	
	    
        return outputStream;
	}
}
