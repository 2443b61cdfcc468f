/*
 * Keeps a running copy of every byte that a wrapped DefaultDecoder consumes, so the same bytes can
 * be written back out unchanged. decode hands each input slice to bodyWriter, appends the consumed
 * range to body, and mirrors bodyWriter's valid flag. encode replays the captured bytes, and uses
 * bodyWriter's own encoding only when nothing has been captured.
 */
package SolraRex;

class ChunkBuffer extends BaseDecoder
{
    byte[] body = null;
    DefaultDecoder bodyWriter = new DefaultDecoder();



    @Override
    public void encode(TlvBuffer out) throws KeyException
    {
        // A non-null body means at least one decode call ran, so the exact bytes received win over
        // re-encoding.
        if (this.body != null)
            out.write(this.body);
        else
            this.bodyWriter.encode(out);
    }


    // Keeps a copy of every consumed chunk so the raw bytes can be written out again.
    @Override
    public int decode(byte[] data, int f) throws KeyException
    {
        // Once the wrapped decoder reports valid, further input is left unconsumed and the offset
        // comes back unchanged.
        if (this.valid)
            return f;

        int f1 = f;
        f = this.bodyWriter.decode(data, f);

        if (this.body == null)
        {
            this.body = java.util.Arrays.copyOfRange(data, f1, f);
        }
        else
        {
            // Example: a 3-byte body with bytes 10..14 consumed gives a 7-byte array, old bytes
            // first.
            byte[] t = new byte[this.body.length + (f - f1)];
            System.arraycopy(this.body, 0, t, 0, this.body.length);
            System.arraycopy(data, f1, t, this.body.length, f - f1);
            this.body = t;
        }

        this.valid = this.bodyWriter.valid;

        return f;
    }
}
