package SolraRex;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Text and byte helpers of the crypto classes that StringUtil does not have.
 */
public final class Base64Util {
    private Base64Util() {
    }

    /**
     * The text form of a 16-byte IPv6 address, such as "2001:db8:0:0:0:0:0:1".
     */
    public static String formatIpv6(byte[] address) {
        try {
            // A 4-byte array gives IPv4 text; any length but 4 or 16 raises UnknownHostException,
            // which becomes a KeyException.
            return InetAddress.getByAddress(address).getHostAddress();
        } catch (UnknownHostException e) {
            throw new KeyException(e);
        }
    }

    /**
     * The parts of the text between the separators, trimmed when trim is set.
     */
    public static String[] split(String text, String separator, boolean trim) {
        // StringUtil.split takes trim before the separator, so the order of arguments changes
        // here.
        return StringUtil.split(text, trim, separator);
    }

    /** The text of the bytes (UTF-8). */
    public static String bytesToString(byte[] data) {
        // A null array gives "" rather than an error.
        return data == null ? "" : new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The bytes of the text (UTF-8). */
    public static byte[] getBytes(String text) {
        // A null text throws NullPointerException.
        return text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The value as length bytes, the most significant first. */
    public static byte[] intToBytes(int value, int length) {
        byte[] bytes = new byte[length];
        // Filled from the last byte: 0x01020304 with length 2 gives {0x03, 0x04}, so higher bytes
        // are dropped; beyond 4 bytes the unsigned shift leaves leading zeros.
        for (int i = length - 1; i >= 0; i--, value >>>= 8) {
            bytes[i] = (byte) value;
        }
        return bytes;
    }

    /**
     * The bytes transformed: 6 the MD5 digest (handed on to the JDK), 8 the lower-case hex text.
     */
    public static byte[] transform(int transform, byte[] data) {
        switch (transform) {
            case 6:
                try {
                    // Every Java platform must provide MD5, so the catch is not expected to run.
                    return java.security.MessageDigest.getInstance("MD5").digest(data);
                } catch (java.security.NoSuchAlgorithmException e) {
                    throw new KeyException(e);
                }
            case 8:
                // HexFormat.of() writes lower case with no separators, two characters per byte, so
                // 16 bytes give 32.
                return getBytes(java.util.HexFormat.of().formatHex(data));
            default:
                throw new KeyException("The transform " + transform + " is not supported.");
        }
    }

    /** The Base64 encoding of the bytes. */
    public static byte[] encode(byte[] data) {
        return java.util.Base64.getEncoder().encode(data);
    }

    /**
     * Whether a native module (NativeModules) is loaded: none is shipped, so never; the callers
     * take their fallback.
     */
    public static boolean isLoaded(int module) {
        // The module number is ignored.
        return false;
    }
}
