/*
 * Returns the upper 16 bits of an int as 0..65535; for example, 0x12345678 gives 0x1234.
 */
package SolraRex;

public class HighWordUtil {
	public static int highWord(int value) {
		return (value >> 16) & 0xffff;
	}
}
