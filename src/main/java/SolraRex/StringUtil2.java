package SolraRex;

/**
 * Text helpers of the protocol libraries.
 */
final class StringUtil2 {
    private StringUtil2() {
    }

    /** The low bytes of the value as "0x" and two hex digits per byte, e.g. toHex(1, 4) is "0x00000001". */
    static String toHex(long value, int bytes) {
        StringBuilder b = new StringBuilder("0x");
        // A bytes count of 0 or less gives just "0x".
        for (int i = bytes - 1; i >= 0; i--) {
            // Unsigned shift, so a negative value's sign bits never fill in; each pass takes byte
            // i counted from the low end, e.g. i = 1 gives bits 8 to 15.
            b.append(String.format("%02x", (value >>> (8 * i)) & 0xFF));
        }
        return b.toString();
    }

    /** The bytes in base64 (RFC 4648), through java.util.Base64. */
    static String toBase64(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    /** The length bytes of data from offset; a range past the end of data is refused (code 105). */
    static byte[] copyOfRange(byte[] data, int offset, int length) {
        // Checked before the copy, so a bad range fails with code 105 and not an index exception.
        if (offset < 0 || length < 0 || offset + length > data.length) {
            throw new KeyException(105, PgpUtil.errorMessage(105));
        }
        return java.util.Arrays.copyOfRange(data, offset, offset + length);
    }

    /** The text's bytes (UTF-8). */
    static byte[] encode(String text) {
        return text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }
}
