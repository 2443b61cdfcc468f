/*
 * Base for chained stream filters whose hooks do nothing by default. The constructor stores the
 * next filter. process chains the two buffer hooks through an in-memory buffer.
 */
package SolraRex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

class StreamFilterBase
{
    private StreamFilterBase next = null;

    public StreamFilterBase(StreamFilterBase next)
    {
        this.next = next;
    }

    protected void open()
    {
    }

    protected void close() throws KeyException 
    {
    }

    public void encodeStream( InputStream instream, OutputStream outstream, Vector params, Vector recheader )
        throws KeyException
    {

    }

    public void decodeStream( InputStream instream, OutputStream outstream, Vector params, Vector recheader )
        throws KeyException
    {
        
    }

    public void finishStream( InputStream instream, OutputStream outstream, Vector params, Vector recheader )
        throws KeyException
    {

    }

    public void encodeToBuffer( InputStream instream, OutputStream outBuffer, Vector params, Vector recheader )
    {
        
    }

    public void decodeFromBuffer( InputStream inBuffer, OutputStream instream, Vector params, Vector recheader )
    {
        
    }


    /**
     * The whole encoded output is held in memory before decoding starts. The header filled by
     * encodeToBuffer becomes the params for decodeFromBuffer; the caller's params reach only the
     * encode step, and recheader only the decode step.
     */
    public void process( InputStream instream, OutputStream outstream, Vector params, Vector recheader )
    {
        ByteArrayOutputStream whereToWrite = new ByteArrayOutputStream();

        Vector tempHeader = new Vector();
        encodeToBuffer( instream, whereToWrite, params, tempHeader );
        decodeFromBuffer(
            new ByteArrayInputStream( whereToWrite.toByteArray() ), outstream,
             tempHeader, recheader );
    }
}
