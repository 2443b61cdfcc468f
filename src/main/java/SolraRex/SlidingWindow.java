/*
 * Buffers an input stream in one byte array so a caller can step through it a byte at a time, read
 * bytes near the current position and measure how far they repeat earlier bytes. setup sizes the
 * array from the history (before) and lookahead (after) that must stay reachable, setStream and
 * reset then load it, and moveNext advances, shifting history to the front and topping up from the
 * stream once the position passes limit. pos, filled and limit count from bufStart, which may go
 * below zero after a slide.
 */
package SolraRex;

import java.io.IOException;
import java.io.InputStream;

public class SlidingWindow
{

    public SlidingWindow()
    {
    }

    public void slide()
    {
        // Keeps the bytes from cutBefore plus one places before pos onward: with cutBefore 4,
        // bufStart 0 and pos 10, shift is 5, the bytes move down 5 places and bufStart becomes -5.
        int shift = (bufStart + pos) - cutBefore;
        if(shift > 0)
            shift--;
        int count = (bufStart + filled) - shift;
        for(int k = 0; k < count; k++)
            buffer[k] = buffer[shift + k];

        bufStart -= shift;
    }

    public void fillBuffer()
        throws IOException
    {
        if(eof)
            return;
        do
        {
            int free = (0 + bufSize) - bufStart - filled;
            if(free == 0)
                return;
            int read = input.read(buffer, bufStart + filled, free);
            if(read == -1)
            {
                limit = filled;
                if(bufStart + limit > maxPos)
                    limit = maxPos - bufStart;
                eof = true;
                return;
            }
            filled += read;
            // limit stays cutAfter bytes behind the data read, so moveNext refills before the
            // lookahead runs out.
            if(filled >= pos + cutAfter)
                limit = filled - cutAfter;
        } while(true);
    }

    void releaseBuffer()
    {
        buffer = null;
    }

    public void setup(int before, int after, int extra)
    {
        cutBefore = before;
        cutAfter = after;
        int size = before + after + extra;
        if(buffer == null || bufSize != size)
        {
            releaseBuffer();
            bufSize = size;
            buffer = new byte[bufSize];
        }
        maxPos = bufSize - after;
    }

    public void setStream(InputStream inputstream)
    {
        input = inputstream;
    }

    public void detachStream()
    {
        input = null;
    }

    public void reset()
        throws IOException
    {
        bufStart = 0;
        pos = 0;
        filled = 0;
        eof = false;
        fillBuffer();
    }

    public void moveNext()
        throws IOException
    {
        pos++;
        if(pos > limit)
        {
            if(bufStart + pos > maxPos)
                slide();
            fillBuffer();
        }
    }

    public byte byteAt(int offset)
    {
        return buffer[bufStart + pos + offset];
    }

    public int matchLength(int offset, int distance, int maxLength)
    {
        if(eof && pos + offset + maxLength > filled)
            maxLength = filled - (pos + offset);
        // Each byte is compared with the one distance plus one places earlier; at end of stream
        // maxLength is cut to the bytes left.
        distance++;
        int start = bufStart + pos + offset;
        int length;
        for(length = 0; length < maxLength && buffer[start + length] == buffer[(start + length) - distance]; length++);
        return length;
    }

    public int available()
    {
        return filled - pos;
    }

    public void skipBytes(int count)
    {
        bufStart += count;
        limit -= count;
        pos -= count;
        filled -= count;
    }

    public byte buffer[];
    InputStream input;
    int limit;
    boolean eof;
    int maxPos;
    public int bufStart;
    public int bufSize;
    public int pos;
    int cutBefore;
    int cutAfter;
    public int filled;
}
