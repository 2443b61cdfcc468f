/*
 * Holds the metadata and optional content stream of one archive entry as public fields, plus a
 * helper that rescales a time value and shifts it by an epoch offset computed once and cached in a
 * static field.
 */
package SolraRex;

import java.io.InputStream;
import java.util.Date;

public class ArchiveEntry {
   private static long epochOffset = 0L;
   public String name = "";
   public boolean encrypted = false;
   public int type = 0;
   public boolean deleted = false;
   public long size = 0L;
   public int flags = 0;
   public boolean readOnly = false;
   public boolean hidden = false;
   public InputStream content = null;
   public long offset = 0L;
   public int id = 0;
   public long lastAccessTime;
   public long creationTime;
   public long modifiedTime;
   public long changeTime;

   /**
    * An entry has data only when it is not deleted and its size is positive; a deleted or
    * zero-size entry reports false.
    */
   public boolean hasData() {
      return !this.deleted && this.size > 0L;
   }

   /**
    * Divides by 10000 and then subtracts the cached offset; for example, an input of 50,000 gives
    * 5 before the shift.
    */
   public static long toFileTime(long time) {
      long millisSinceEpoch = time / 10000L;
      long offset = computeEpochOffset();
      return millisSinceEpoch - offset;
   }

   @Override
   public Object clone() {
      try {
         // Instantiates the runtime class, so a subclass clones to its own type, then copies every
         // field; the content stream is shared by reference, not duplicated.
         ArchiveEntry key = (ArchiveEntry)this.getClass().newInstance();
         key.deleted = this.deleted;
         key.name = this.name;
         key.id = this.id;
         key.type = this.type;
         key.encrypted = this.encrypted;
         key.flags = this.flags;
         key.readOnly = this.readOnly;
         key.size = this.size;
         key.content = this.content;
         key.changeTime = this.changeTime;
         key.lastAccessTime = this.lastAccessTime;
         key.creationTime = this.creationTime;
         key.modifiedTime = this.modifiedTime;
         key.hidden = this.hidden;
         key.offset = this.offset;
         return key;
      } catch (Exception e) {
         throw new KeyException(e);
      }
   }

   private static long computeEpochOffset() {
      // Zero marks the offset as not yet computed, so the Date arithmetic runs only on the first
      // call.
      if (epochOffset == 0L) {
         Date epochStart = new Date(1970, 0, 1);
         Date msEpochStart = new Date(1601, 0, 1);
         epochOffset = epochStart.getTime() - msEpochStart.getTime() - 86400000L;
      }

      return epochOffset;
   }
}
