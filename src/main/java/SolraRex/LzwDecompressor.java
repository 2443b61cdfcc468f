/*
 * Decodes an LZW-compressed stream. It checks a two-byte magic number and a flags byte, then reads
 * variable-width codes starting at 9 bits. As it reads, it rebuilds the string table and sends
 * each decoded string to the output, the progress listener, or both. The code width grows by one
 * bit when the next free slot passes the current range, up to the header maximum of at most 16. In
 * block mode, code 256 resets the table and the width.
 */
package SolraRex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class LzwDecompressor
{
    private static int[] prefixes = new int[69019];
    private static int[] suffixes = new int[69019];

    public static void decompress(InputStream in, OutputStream out, DecodeProgressListener progress, long fileSize) throws IOException
    {
        // Counts input bytes, not output: it equals 3 after the three header bytes and then grows
        // by each chunk filled.
        long totalWritten = 1;
        int b = in.read();
        
        if (b < 0) throw new KeyException(102, "Unable to read magic number");
        totalWritten++;
        // The two magic bytes are combined with the first byte as the high byte.
        b = (b & 0xff) << 8;
        
        int secondByte = in.read();
        if (secondByte < 0) throw new KeyException(102, "Unable to read magic number");
        b += (secondByte & 0xff);

        if (b != 0x1f9d) throw new KeyException(102, "Invalid input magic number.");
        totalWritten++;
        b = in.read();
        if (b < 0) throw new KeyException(102, "Unable to read header");

        // Bit 0x80 enables block mode with its reset code, the low five bits give the maximum code
        // width, and bits 0x20 and 0x40 must be clear.
        boolean block_compression = (b & 0x80) > 0;
        int maxbits = b & 0x1f;
        if (maxbits > 16) throw new KeyException(102, "Data compressed with " + maxbits + " but can only handle 16.");

        if ((b & 0x20) > 0) throw new KeyException(102, "Header extension bit set");
        if ((b & 0x40) > 0) throw new KeyException(102, "Header bit 6 set");

        int bs = 9; // start with 9 bits
        int b_end = (1 << bs) - 1; // initial end: 512 items (511 is max)
        boolean stop = false;
        byte[] lastString = null;

        int maxCode = 1 << maxbits;
        byte[][] string_table = new byte[maxCode][]; // may go do 65K
        int free_ent;
        if (block_compression) free_ent = 257; // 256 is the reset code
        else                   free_ent = 256;
        
        BitReader si = new BitReader(); // this takes care of any sub-octet data reading

        // Keeps running after input ends for as long as at least one full code remains buffered.
        while ((stop == false) || (si.available() >= bs))
        {
            // For example, at 9 bits b_end is 511; once free_ent reaches 512, the buffered bits
            // are dropped, bs becomes 10 and b_end becomes 1023.
            if ((free_ent > b_end) && (bs < maxbits))
            {
                si.alignTo(bs);
                si.discard(); // forget trailing data
                bs++;
                int i = b_end + 1;
                b_end = i * 2 - 1;
            }
            // More input is read only when the buffer cannot supply a full code; a fill of zero or
            // fewer bytes sets stop, after which the loop drains what remains.
            if ((stop == false) && (si.needsInput(bs)))
            {
                // pull in more input
                int inbytes = si.fill(in);
                
                totalWritten += (inbytes > 0) ? inbytes : 0;
                stop = (inbytes > 0) ? false : true;
            }
            // Leftover bits shorter than one code are ignored at the end.
            if (stop && (si.available() < bs)) break;
            b = si.read(bs);
            
            if (block_compression && (b == 256))
            {
                // other side reset - so we must reset too
                si.alignTo(bs);
                si.discard(); // forget trailing data
                string_table = new byte[maxCode][];
                free_ent = 257;
                lastString = null;
                bs = 9;
                b_end = (1 << bs) - 1;
                continue;
            }
            byte[] retval = null;
            
            // A code already in the table yields its stored string. A code not yet in the table
            // yields the previous string plus its own first byte, so after "ab" the code about to
            // be added decodes as "aba". Otherwise the code is taken as a single byte.
            if ((b > 255) && (string_table[b] != null) && (string_table[b].length > 0))
            {
                retval = string_table[b];
            }
            else // it doesn't exist yet
            if ((lastString != null) && (b > 255) && ((string_table[b] == null) || (string_table[b].length == 0)))
            {
                retval = appendByte(lastString, lastString[0]);
            }
            else
            {
                retval = new byte[1];
                retval[0] = (byte)b;
            }
            
            if (progress != null)
            {
                int percent = 0;
                
                // A zero fileSize leaves percent at 0 instead of dividing by it; 500 of 1000 bytes
                // consumed gives 50.
                if (fileSize != 0) 
                {
                    percent = (int)((totalWritten * 100)/fileSize);
                }
                
                progress.onProgress(retval, "", totalWritten, percent);
            }
            
            if (out != null)
            {
                out.write(retval);
            }
            // Each new entry is the previous string plus the first byte of the current one.
            // Nothing is added for the first code after the start or a reset, or once the table is
            // full.
            if ((lastString != null) && (free_ent < string_table.length))
            {
                string_table[free_ent++] = appendByte(lastString, retval[0]);
            }
            lastString = retval;
        }
    }

    /**
     * Returns a new array one element longer, with b at the end, and leaves the input unchanged,
     * so stored table entries are never modified.
     */
    private static byte[] appendByte(byte[] bytes, byte b)
    {
        byte[] retval = new byte[bytes.length + 1];
        for (int i = 0; i < bytes.length; ++i)
        {
            retval[i] = bytes[i];
        }
        retval[bytes.length] = b;
        return retval;
    }
}
