/*
 * Wraps a raw Inflater (no zlib header) so that inflate never throws: any failure is reported as
 * zero bytes, and getRemaining reports zero after such a failure or once the stream has finished.
 */
package SolraRex;

import java.util.zip.Inflater;

class InflateStream {

   private int lastCount = 0;
   private Inflater inflater = new Inflater(true);

   public  InflateStream () {
     
   }

   public void setInput(byte[] data, int offset, int len) {
     inflater.setInput(data, offset, len);
   }

   public int inflate(byte[] buffer, int off, int len) {

     try {
         lastCount = 0;

         lastCount = inflater.inflate(buffer, off, len);
         
     } catch(Exception e) {
         //Ignore
         lastCount = 0;
     }
     return lastCount;
   }

   public int getRemaining() {
     if(inflater.finished() || this.lastCount == 0)
         return 0;

     return inflater.getRemaining();
   }
 }
