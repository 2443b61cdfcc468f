/*
 * Input stream that reads from one of two delegates chosen at construction and, on close, can
 * close a third base stream. activeSource is set only in the constructor: 0 routes every read to
 * primaryStream, and any other value, such as 1 or -1, routes to secondaryStream.
 */
package SolraRex;

import java.io.IOException;
import java.io.InputStream;

public class SwitchingInputStream
    extends InputStream
{
    private InputStream baseStream;

    private int activeSource;

    private InputStream primaryStream;

    private InputStream secondaryStream;

    private boolean closeBase;

    public SwitchingInputStream(InputStream baseStream,
                                InputStream primaryStream,
                                InputStream secondaryStream,
                                int activeSource,
                                boolean closeBase)
    {
        this.baseStream = baseStream;
        this.primaryStream = primaryStream;
        this.secondaryStream = secondaryStream;
        this.activeSource = activeSource;
        this.closeBase = closeBase;
    }

    @Override
    public int read()
        throws IOException
    {
        if (activeSource == 0)
        {
            // Results, including -1 at end of stream, pass through unchanged.
            return primaryStream.read
                ();
        }

        return secondaryStream.read
            ();
    }

    @Override
    public int read(byte[] buffer,
                    int offset,
                    int length)
        throws IOException
    {
        if (activeSource == 0)
        {
            // Bulk reads are routed the same way; the delegate's count or -1 is returned as is.
            return primaryStream.read
                (buffer, offset, length);
        }

        return secondaryStream.read
            (buffer, offset, length);
    }

    @Override
    public void close()
    {
        // The base stream is closed only if closeBase is set. An IO error is rethrown as
        // KeyException, because close here declares no checked exception.
        if (closeBase)
        {
            try
            {
                // Neither delegate is closed here, only the base stream.
                baseStream.close
                    ();
            }
            catch (IOException e)
            {
                throw new KeyException
                    (e);
            }
        }
    }
}
