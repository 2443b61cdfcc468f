/*
 * Feeds caller data into a DeflaterEngine in pieces of at most 1000 bytes and writes each
 * compressed frame of up to 4096 bytes to an OutputSink, first XOR-masking it through a
 * StreamFilter when one is set. finish or finishDeflate ends the stream: each asks the deflater to
 * finish, drains the remaining output and flushes the sink. writeShort and writeInt write
 * little-endian integers straight to the sink, bypassing the filter.
 */
package SolraRex;

import java.io.IOException;

class DeflatingOutputStream {

    protected StreamFilter filter = null;
    /**
     * Scratch buffer reused for every compressed frame; its 4096-byte length caps what one deflate
     * call can return.
     */
    private byte[] frame = null;
    protected DeflaterEngine deflater = null;
    protected OutputSink output = null;

    public DeflatingOutputStream(OutputSink output, DeflaterEngine deflater) {
        this.output = output;
        frame = new byte[4096];
        this.deflater = deflater;
    }

    public DeflatingOutputStream(OutputSink output) {
        this(output, new LevelDeflater());
    }

    /**
     * Has an effect only when the engine is a LevelDeflater; other engines never see the level.
     */
    public void setCompressionLevel(int level) {
        if (deflater instanceof LevelDeflater) {
            ((LevelDeflater) deflater).setCompressionLevel(level);
        }
    }

    private int deflateChunk() throws IOException {
        int frameLen = deflater.deflate(frame, 0, frame.length);
        writeBytes(frame, frameLen);
        return frameLen;
    }

    /**
     * With a filter, each byte is XORed with filter.next() and the filter is then updated with the
     * unmasked byte. The masking is done in place, overwriting the caller's array: byte 0x41 with
     * next() 0x0F becomes 0x4E.
     */
    public void writeBytes(byte[] bytes, int count) throws IOException {
        if (filter != null) {
            for (int i = 0; i < count; i++) {
                byte enc = (byte) (bytes[i] ^ filter.next());
                filter.update(bytes[i]);
                bytes[i] = enc;
            }
        }

        // A zero-length frame is not passed to the sink.
        if (count > 0) {
            output.write(bytes, 0, count);
        }
    }

    public void writeInput(byte[] data, int pos, int count) throws IOException {
        while (count > 0) {
            // For example, 2500 bytes are fed as 1000, 1000 and then 500.
            int maxChunk = count < 1000 ? count : 1000;

            deflater.setInput(data, pos, maxChunk);
            // Drains frames until the engine wants more input. An empty frame while the engine
            // still holds input means no progress, so the method throws instead of spinning.
            while (!deflater.needsInput()) {
                int frameLen = deflateChunk();
                if (frameLen <= 0 && !deflater.needsInput()) {
                    throw new IOException("Failed to deflate input.");
                }
            }
            pos += maxChunk;
            count -= maxChunk;
        }
    }

    /**
     * Drains frames until isFinished and then flushes the sink; flushOutput is not called on this
     * path.
     */
    public void finish() throws IOException {
        deflater.requestFinish();

        while (!deflater.isFinished()) {
            deflateChunk();
        }

        output.flush();
    }

    /**
     * Uses the full-finish request and raises KeyException 199 on a zero-length frame before
     * isFullyFinished. The bytes that flushOutput then returns go to the sink directly, without
     * the filter.
     */
    public void finishDeflate() throws IOException {
        deflater.requestFullFinish();

        while (!deflater.isFullyFinished()) {
            int frameLen = deflateChunk();
            if (frameLen <= 0 && !deflater.isFullyFinished()) {
                throw new KeyException(199, "Unable to deflate all input.");
            }
        }

        int flushLen = deflater.flushOutput(frame, 0, frame.length);
        if (flushLen > 0) {
            output.write(frame, 0, flushLen);
        }

        output.flush();

    }

    protected void writeShort(int val) throws IOException {
        output.write((byte) val);
        output.write((byte) (val >> 8));
    }

    protected void writeInt(int val) throws IOException {
        writeShort(val);
        writeShort(val >> 16);
    }
}
