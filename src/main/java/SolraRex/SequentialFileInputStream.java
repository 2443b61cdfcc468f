/*
 * Presents a single file, or a numbered series of files, as one InputStream. When the name has '?'
 * after its first character, the run of '?' is replaced by the zero-padded index m_NdxFile. In
 * pattern mode, each time the current file reports available() of zero, the next index is opened.
 * The series ends when a file cannot be opened: m_IS becomes null, pattern mode turns off and
 * reads return -1. The first file must exist, and a later gap ends the series.
 */
package SolraRex;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

class SequentialFileInputStream extends InputStream
{
  // ----------------------------------------------------------------------
  // Private data members
  // ----------------------------------------------------------------------

  private InputStream m_IS;
  /**
   * Kept with its '?' pattern intact so that every advance rebuilds the next file name from it.
   */
  private String      m_FileName = "";
  private boolean     m_IsPattern = false;

  /**
   * The next index to substitute: 0 before the first pattern open, and N+1 once file N is open.
   */
  private int         m_NdxFile = 0;

  // ----------------------------------------------------------------------
  // Public constructor
  // ----------------------------------------------------------------------

  public SequentialFileInputStream(String fileName) throws CodedException
  {
    // Record file name.
    m_FileName = fileName;

    openFile(fileName);
  }

  private void openFile(String fileName) throws CodedException
  {
    try
    {
      // Each advance closes the previous file first; a failure there becomes error 304.
      if (m_IS != null)
      {
        // Close the current file.
        m_IS.close();
      }
    }
    catch (IOException ex)
    {
      throw new CodedException(304, "Error closing file \"" + fileName + "\".");
    }

    // Check for a file pattern.
    int nStart = fileName.indexOf("?");

    // A '?' at position 0 does not start a pattern, so such a name is opened literally.
    if (nStart > 0)
    {
      // Record that pattern is active.
      m_IsPattern = true;

      // First ? in sequence.
      nStart = fileName.indexOf("?");
      int nEnd = nStart;

      while (nEnd < fileName.length() && fileName.charAt(nEnd) == '?')
      {
        nEnd++;
      }

      // The width is the length of the first run of '?'. For "log??.txt", index 3 gives
      // "log03.txt" and index 123 gives "log123.txt", because padding only ever adds zeros.
      int nWidth = nEnd - nStart;
      String strNdx = "" + m_NdxFile;

      while (nWidth > strNdx.length())
      {
        strNdx = "0" + strNdx;
      }

      fileName = fileName.substring(0, nStart) +
                 strNdx +
                 fileName.substring(nEnd);

      // Increment the file index.
      m_NdxFile++;
    }

    // Open the specified file.
    boolean bFileExists = new File(fileName).exists();

    // A missing plain file or a missing first pattern file (m_NdxFile is already incremented to 1
    // for it) is an error at this point.
    if ((!m_IsPattern || m_NdxFile == 1) && !bFileExists)
    {
      throw new CodedException(4, "File \"" + fileName + "\" does not exist.");
    }
    else
    {
      try
      {
        // A later pattern file that does not exist fails here rather than at the check above, and
        // that is how the series ends.
        m_IS = new BufferedInputStream(new FileInputStream(fileName));
      }
      catch (IOException ex)
      {
        // m_NdxFile is above zero only in pattern mode, so a plain file that cannot be opened is
        // an error. A pattern file that cannot be opened ends the stream, and the index steps back
        // to the number of the file that failed.
        if (m_NdxFile > 0)
        {
          // End of file stream.
          m_IS = null;
        
          // Reset pattern flag.
          m_IsPattern = false;
        
          // Reset file index.
          m_NdxFile--;
        }
        else
        {
          throw new CodedException(4, "Cannot open file \"" + fileName + "\" for reading.");
        }
      }
    }

  }

  // ----------------------------------------------------------------------
  // Override methods
  // ----------------------------------------------------------------------

  @Override
  public int read() throws IOException
  {
    // Advancing depends on available() reaching zero at the end of a file; available() itself
    // opens the next file when needed.
    if ((m_IsPattern) && (available() == 0))
    {
      openFile(m_FileName);
    }

    // m_IS is null once a pattern file failed to open, and that reads as end of stream.
    if (m_IS == null)
    {
      return -1;
    }
    else
    {
      return m_IS.read();
    }
  }

  @Override
  public int read(byte[] dest) throws IOException
  {
    return read(dest, 0, dest.length);
  }

  @Override
  public int read(byte[] dest, int offset, int maxLength)
                                                 throws IOException
  {
    // The argument checks follow the InputStream contract; the sum checks also catch int overflow
    // of offset + maxLength.
    if (dest == null)
    {
      throw new NullPointerException();
    }
    else if ((offset < 0) || (offset > dest.length) || (maxLength < 0) ||
             ((offset + maxLength) > dest.length) || ((offset + maxLength) < 0))
    {
      throw new IndexOutOfBoundsException();
    }
    else if (maxLength == 0)
    {
      return 0;
    }

    int nRead;
    int nRenu = 0;

    // Bytes are pulled one at a time through read(), so a single call can span the boundary
    // between two pattern files.
    nRead = read();
    if (nRead == -1)
    {
      return -1;
    }
    else
    {
      dest[offset] = (byte) nRead;
      nRenu = 1;
    }

    try
    {
      // An IOException after the first byte ends the loop, and the bytes already stored are
      // returned.
      for (int i = 1 ; i < maxLength ; i++)
      {
        nRead = read();
        if (nRead == -1)
        {
          return nRenu;
        }

        if (dest != null)
        {
          dest[offset + i] = (byte) nRead;
        }

        nRenu ++;
      }
    }
    catch (IOException ee)
    {
    }

    return nRenu;
  }

  @Override
  public long skip(long byteCount) throws IOException
  {
    // skip, mark, reset and markSupported act on the current file only and never advance the
    // series.
    return m_IS.skip(byteCount);
  }
  @Override
  public int available() throws IOException
  {
    if (m_IsPattern && m_IS.available() == 0)
    {
      openFile(m_FileName);
    }

    if (m_IS == null)
    {
      return 0;
    }
    else
    {
      return m_IS.available();
    }
  }
  @Override
  public void close() throws IOException
  {
    // Closes only the file open now; earlier files were closed on each advance.
    if (m_IS != null)
    {
      m_IS.close();
    }
  }

  @Override
  public void mark(int readLimit)
  {
    m_IS.mark(readLimit);
  }

  @Override
  public void reset() throws IOException
  {
    m_IS.reset();
  }

  @Override
  public boolean markSupported()
  {
    return m_IS.markSupported();
  }

  // ----------------------------------------------------------------------
  // Public methods
  // ----------------------------------------------------------------------

  public int getFileIndex()
  {
    // Returns the next index, so it is 1 after opening the file for index 0, and 0 for a plain
    // file.
    return m_NdxFile;
  }
}
