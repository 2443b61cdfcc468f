/*
 * Keeps three tables of recent positions, indexed by hashes of the next two, three and four bytes.
 * A caller runs computeHashes on the bytes at a position, reads candidates with getPos2, getPos3
 * and getPos4, then calls update with that position. The three hash fields carry state between
 * those calls, so this order is required.
 */
package SolraRex;

/**
 * The 2-, 3- and 4-byte hash heads of a match finder: for the bytes at a position, the last
 * position that had the same hash.
 */
final class HashChain {
    private static final int HASH_2_SIZE = 1 << 10;
    private static final int HASH_2_MASK = HASH_2_SIZE - 1;
    private static final int HASH_3_SIZE = 1 << 16;
    private static final int HASH_3_MASK = HASH_3_SIZE - 1;
    private static final int[] CRC_TABLE = new int[256];

    static {
        // Fills one entry per byte value with eight shift-and-xor steps of a reflected CRC;
        // computeHashes mixes these entries into its hashes.
        for (int i = 0; i < 256; i++) {
            int r = i;
            for (int j = 0; j < 8; j++) {
                r = (r & 1) != 0 ? (r >>> 1) ^ 0xEDB88320 : r >>> 1;
            }
            CRC_TABLE[i] = r;
        }
    }

    private final int hash4Mask;
    private final int[] hash2Table = new int[HASH_2_SIZE];
    private final int[] hash3Table = new int[HASH_3_SIZE];
    private final int[] hash4Table;
    private int hash2Value;
    private int hash3Value;
    private int hash4Value;

    /**
     * Sizes the 4-byte table as a power of two from dictSize, from 65536 up to 2^24 entries. For
     * example, 1<<20 gives h = 0xFFFFF, then 0x7FFFF after the shift, so 524288 entries.
     */
    HashChain(int dictSize) {
        int h = dictSize - 1;
        h |= h >>> 1;
        h |= h >>> 2;
        h |= h >>> 4;
        h |= h >>> 8;
        h >>>= 1;
        h |= 0xFFFF;
        if (h > (1 << 24)) {
            h >>>= 1;
        }
        hash4Table = new int[h + 1];
        hash4Mask = h;
    }

    /**
     * Reads buf[off] to buf[off + 3], so four bytes must be available. Each hash extends temp from
     * the previous one before masking.
     */
    public void computeHashes(byte[] buf, int off) {
        int temp = CRC_TABLE[buf[off] & 0xFF] ^ (buf[off + 1] & 0xFF);
        hash2Value = temp & HASH_2_MASK;
        temp ^= (buf[off + 2] & 0xFF) << 8;
        hash3Value = temp & HASH_3_MASK;
        temp ^= CRC_TABLE[buf[off + 3] & 0xFF] << 5;
        hash4Value = temp & hash4Mask;
    }

    /**
     * A hash that update has never stored reads as 0, the array default.
     */
    public int getPos2() {
        return hash2Table[hash2Value];
    }

    public int getPos3() {
        return hash3Table[hash3Value];
    }

    public int getPos4() {
        return hash4Table[hash4Value];
    }

    public void update(int pos) {
        hash2Table[hash2Value] = pos;
        hash3Table[hash3Value] = pos;
        hash4Table[hash4Value] = pos;
    }

    /**
     * Applies the same offset to all three tables, so their positions stay on one scale.
     */
    public void normalize(int offset) {
        MatchFinderBase.normalize(hash2Table, offset);
        MatchFinderBase.normalize(hash3Table, offset);
        MatchFinderBase.normalize(hash4Table, offset);
    }
}
