/*
 * Collects written bytes in a 128 KiB buffer and passes them to a ChunkSink in chunks: when the
 * buffer is full, and on each flush or close.
 */
package SolraRex;

import java.io.IOException;
import java.io.OutputStream;

class BufferedChunkOutputStream extends OutputStream {
   private ChunkSink sink = null;
   protected byte[] buffer = new byte[131072];
   protected int count;

   BufferedChunkOutputStream(ChunkSink chunkSink) {
      this.sink = chunkSink;
   }

   @Override
   public void write(int oneByte) throws IOException {
      // Flushes before storing, so a full buffer is sent only when another byte arrives.
      if (this.count >= 131072) {
         this.flushBuffer();
      }

      this.buffer[this.count++] = (byte)(oneByte & 255);
   }

   @Override
   public void write(byte[] buffer) throws IOException {
      this.write(buffer, 0, buffer.length);
   }

   @Override
   public void write(byte[] buffer, int off, int len) throws IOException {
      if (buffer == null) {
         throw new NullPointerException();
      } else if (off >= 0 && off <= buffer.length && len >= 0 && off + len <= buffer.length && off + len >= 0) {
         if (len == 0) {
            return;
         }

         // Bytes go through write(int) one at a time, so the same full-buffer flush also happens
         // partway through an array.
         for(int i = 0; i < len; ++i) {
            this.write(buffer[off + i]);
         }

      } else {
         throw new IndexOutOfBoundsException();
      }
   }

   @Override
   public void flush() throws IOException {
      this.flushBuffer();
   }

   @Override
   public void close() throws IOException {
      this.flushBuffer();
   }

   /**
    * The sink receives the shared buffer array with the current count, which may be zero; the
    * array is reused after this returns, so a sink that keeps the data must copy it.
    */
   protected void flushBuffer() throws KeyException {
      if (this.sink == null) {
         throw new KeyException(106, ErrorMessages.getMessage(106));
      } else {
         this.sink.writeChunk(this.buffer, this.count);
         this.count = 0;
      }
   }
}
