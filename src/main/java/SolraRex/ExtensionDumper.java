package SolraRex;

/**
 * Text for the values of OpenPGP signature subpackets.
 */
final class ExtensionDumper {
    private ExtensionDumper() {
    }

    static void appendHex(byte[] data, int length, ByteList out) {
        PgpUtil.appendHex(data, length, out);
    }

    /**
     * The value of a subpacket of the type as text; for 39 (preferred AEAD cipher suites) each
     * pair of bytes as "cipher/AEAD mode" names (RFC 9580, 9.3 and 9.6).
     */
    static String describe(int type, byte[] value) {
        // Every other subpacket type is printed as hex of the whole value.
        if (type != 39) {
            ByteList hex = new ByteList();
            appendHex(value, value.length, hex);
            return hex.getString();
        }
        StringBuilder b = new StringBuilder();
        // The bytes are read in pairs and an odd trailing byte is skipped: {9, 2, 7} gives
        // "AES-256/OCB".
        for (int i = 0; i + 1 < value.length; i += 2) {
            if (b.length() > 0) {
                b.append(", ");
            }
            // The & 0xFF mask reads each byte as 0 to 255 instead of a negative Java byte.
            b.append(cipherName(value[i] & 0xFF)).append('/').append(aeadName(value[i + 1] & 0xFF));
        }
        return b.toString();
    }

    private static String cipherName(int id) {
        switch (id) {
            case 7:
                return "AES-128";
            case 8:
                return "AES-192";
            case 9:
                return "AES-256";
            default:
                // An unknown id is printed by its number, so 10 gives "Cipher 10". aeadName does
                // the same.
                return "Cipher " + id;
        }
    }

    private static String aeadName(int id) {
        switch (id) {
            case 1:
                return "EAX";
            case 2:
                return "OCB";
            case 3:
                return "GCM";
            default:
                return "AEAD " + id;
        }
    }
}
