/*
 * Hands each single byte or byte range straight to the TempFileBuffer it was built with, keeping
 * no buffer, position or state of its own.
 */
package SolraRex;

import java.io.OutputStream;

/**
 * Writes into a TempFileBuffer; the writing half beside WrappedInputStream.
 */
class TempFileOutputStream extends OutputStream {
    private final TempFileBuffer target;

    TempFileOutputStream(TempFileBuffer target) {
        this.target = target;
    }

    @Override
    public void write(int b) {
        target.writeByte(b);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) {
        target.write(buffer, offset, length);
    }
}
