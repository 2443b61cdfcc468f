/*
 * Exposes a TempFileBuffer as an InputStream. Each read call forwards straight to the buffer with
 * no buffering of its own, so every result and end-of-stream value comes from TempFileBuffer.
 */
package SolraRex;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wrap a TempFileBuffer into an InputStream.
 */
class WrappedInputStream extends InputStream {

   private TempFileBuffer source = null;
  
   WrappedInputStream(TempFileBuffer source) {
      this.source = source;
   }
   
   @Override
   public int read() throws IOException {
      return source.readByte();
   }
   
   @Override
   public int read(byte[] outBuf, int off, int len) {
      return source.read(outBuf, off, len);
   }
}
