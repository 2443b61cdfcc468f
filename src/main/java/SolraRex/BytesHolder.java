/*
 * Mutable pair of a byte array and an index, starting at EMPTY_BYTES and -1.
 */
package SolraRex;

class BytesHolder {
	public byte[] data = Constants.EMPTY_BYTES;
	public int index = -1;
}
