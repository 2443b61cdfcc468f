package SolraRex;

class ChunkBuffer extends BaseDecoder
{
    byte[] body = null;
    BodyDecoder bodyWriter = new BodyDecoder();



    @Override
    public void writeTo(ByteSink out) throws KeyException
    {
        // After any chunk has been consumed the raw copy is written, never the decoder's own
        // output.
        if (this.body != null)
            out.write(this.body);
        else
            this.bodyWriter.writeTo(out);
    }


    // Keeps a copy of every consumed chunk so the raw bytes can be written out again.
    @Override
    public int append(byte[] data, int f) throws KeyException
    {
        // Once complete, input is left unconsumed and the same offset comes back.
        if (this.complete)
            return f;

        int f1 = f;
        // The delegate decoder reports how far it consumed; only the bytes between the old and new
        // offsets are kept.
        f = this.bodyWriter.append(data, f);

        if (this.body == null)
        {
            this.body = StringUtil2.copyRange(data, f1, f - f1);
        }
        else
        {
            // Each later chunk grows the buffer by reallocating, so total copying grows with the
            // number of chunks.
            byte[] t = new byte[this.body.length + (f - f1)];
            Monitors.arraycopy(this.body, 0, t, 0, this.body.length);
            Monitors.arraycopy(data, f1, t, this.body.length, f - f1);
            this.body = t;
        }

        this.complete = this.bodyWriter.complete;

        return f;
    }
}
