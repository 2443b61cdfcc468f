package SolraRex;

import java.util.zip.Deflater;

/**
 * Raw deflate (no zlib header, as in zip entries), handed on to the JDK's Deflater.
 */
class DeflaterEngine {
    protected final Deflater deflater;

    DeflaterEngine() {
        // true means nowrap: no zlib header and no checksum are written.
        deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
    }

    public void setInput(byte[] data, int offset, int length) {
        deflater.setInput(data, offset, length);
    }

    public boolean needsInput() {
        return deflater.needsInput();
    }

    /**
     * A level set since the last call takes effect first and can give nothing back while input is
     * left; the call is then made again.
     */
    public int deflate(byte[] out, int offset, int length) {
        int n = deflater.deflate(out, offset, length);
        // Retried once only when nothing came out, input is left and the stream is not finished.
        if (n == 0 && !deflater.needsInput() && !deflater.finished()) {
            n = deflater.deflate(out, offset, length);
        }
        return n;
    }

    public void requestFinish() {
        deflater.finish();
    }

    public boolean isFinished() {
        return deflater.finished();
    }

    /**
     * The same as requestFinish: the JDK deflater has a single finish state.
     */
    public void requestFullFinish() {
        deflater.finish();
    }

    /**
     * The same as isFinished, for the same reason.
     */
    public boolean isFullyFinished() {
        return deflater.finished();
    }

    /**
     * Output still held after finishing; the JDK's Deflater has handed out everything by then.
     */
    public int flushOutput(byte[] out, int offset, int length) {
        // SYNC_FLUSH writes any pending output and ends on a byte boundary.
        return deflater.deflate(out, offset, length, Deflater.SYNC_FLUSH);
    }
}
