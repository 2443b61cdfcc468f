package SolraRex;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HexFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Helpers of the OpenPGP classes: packet header bits, error texts, fixed-length numbers, time,
 * and text and hex output.
 */
final class PgpUtil {
    private PgpUtil() {
    }

    static boolean testBit(byte b, int bit) {
        return (b & (1 << bit)) != 0;
    }

    /** The packet tag of a header byte: 6 bits in the new format, 4 in the old. */
    static int tagOf(byte b) {
        // With bit 6 set the header is new-format and the tag is the low 6 bits; otherwise the tag
        // is in bits 2..5. For example, 0xC6 gives 6, and 0x99 gives (0x99 >> 2) & 0x0F = 6.
        return testBit(b, 6) ? b & 0x3F : (b >> 2) & 0x0F;
    }

    static int lengthOf(byte[] bytes) {
        return bytes == null ? 0 : bytes.length;
    }

    static String errorMessage(int code) {
        switch (code) {
            case 105:
                return "Cannot decode PGP packet: the data is malformed or ends too early.";
            case 107:
                return "Cannot decode PGP packet: unknown packet tag.";
            case 111:
                return "The value type is not match.";
            case 119:
                return "The signature is not valid.";
            default:
                return "PGP error " + code + ".";
        }
    }

    /** The value as length big-endian bytes. */
    static void writeFixedLength(ByteList out, long value, int length) {
        for (int i = length - 1; i >= 0; i--) {
            // Most significant byte first: 258 over 2 bytes appends 0x01 0x02. Any bytes above
            // length are dropped.
            out.appendByte((byte) (value >>> (8 * i)));
        }
    }

    static long currentTime() {
        return System.currentTimeMillis();
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** The literal-data format name: 'b' binary, 't' text, 'u' UTF-8 text. */
    static String getFormatName(int code) {
        switch (code) {
            case 'b':
                return "Binary";
            case 't':
                return "Text";
            case 'u':
                return "UTF-8 Text";
            default:
                return "Unknown (" + code + ")";
        }
    }

    /** Appends the time (milliseconds, UTC) in the pattern. */
    static void formatDate(long time, String pattern, ByteList out) {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe. English and UTC
        // keep the output the same on every machine.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        out.append(format.format(new Date(time)));
    }

    static void appendText(ByteList out, byte[] data, int offset, int length) {
        // copyOfRange pads with zeros past the end of data.
        out.append(java.util.Arrays.copyOfRange(data, offset, offset + length), length);
    }

    static void appendBytes(ByteList out, byte[] data, int offset, int length) {
        appendText(out, data, offset, length);
    }

    /** Appends the first length bytes as upper-case hex. */
    static void appendHex(byte[] data, int length, ByteList out) {
        // The length is clipped to the array, so a longer length prints only the bytes that are
        // there.
        out.append(HexFormat.of().withUpperCase().formatHex(data, 0, Math.min(length, data.length)));
    }

    static void appendBytes(byte[] data, int length, ByteList out) {
        appendHex(data, length, out);
    }

    static void encode(byte[] data, int length, ByteList out) {
        appendHex(data, length, out);
    }

    static void encodeHex(byte[] data, int length, ByteList out) {
        appendHex(data, length, out);
    }
}
