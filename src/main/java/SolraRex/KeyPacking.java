package SolraRex;

/**
 * Keeps a key in an int array (its length, then its bytes packed big-endian) for the block
 * transforms that hand on to Bouncy Castle.
 */
final class KeyPacking {
    private KeyPacking() {
    }

    static void pack(byte[] key, int[] into) {
        // Zeroed first because the bytes are ORed in.
        java.util.Arrays.fill(into, 0);
        into[0] = key.length;
        for (int i = 0; i < key.length; i++) {
            // Example: key {1,2,3,4,5} packs to {5, 0x01020304, 0x05000000}.
            into[1 + i / 4] |= (key[i] & 0xff) << (24 - 8 * (i % 4));
        }
    }

    static byte[] unpack(int[] from) {
        byte[] key = new byte[from[0]];
        for (int i = 0; i < key.length; i++) {
            key[i] = (byte) (from[1 + i / 4] >>> (24 - 8 * (i % 4)));
        }
        return key;
    }
}
