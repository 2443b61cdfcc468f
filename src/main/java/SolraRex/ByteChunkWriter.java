/*
 * Callback contract for writing a slice of a byte array, given by offset and length.
 */
package SolraRex;

public abstract interface ByteChunkWriter
{
  public abstract void write(byte[] data, int offset, int length)
    throws Exception;
}
