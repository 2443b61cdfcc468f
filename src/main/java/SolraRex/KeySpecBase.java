/*
 * Absorbs input into a 25-lane Keccak state one rate's worth of bytes at a time, then pads and
 * squeezes out blockSize/8 bytes. update XORs each byte into the lanes at position and runs
 * permute whenever position reaches effectiveKeySize. finish adds the padding and reads the
 * output, permuting again each time a full rate has been read. lanes and position are the only
 * running state; finish leaves that state used, so reset must come before another message.
 */
package SolraRex;

/**
 * The Keccak-f[1600] sponge with SHAKE padding (FIPS 202). A subclass sets keySize (the capacity
 * in bits), effectiveKeySize (the rate in bytes) and blockSize (the output length in bits).
 */
public abstract class KeySpecBase extends DigestEngine {
    /**
     * Round constants XORed into lane 0 at the end of each of the 24 rounds, indexed by round.
     */
    private static final long[] RC = {
        0x0000000000000001L, 0x0000000000008082L, 0x800000000000808aL, 0x8000000080008000L,
        0x000000000000808bL, 0x0000000080000001L, 0x8000000080008081L, 0x8000000000008009L,
        0x000000000000008aL, 0x0000000000000088L, 0x0000000080008009L, 0x000000008000000aL,
        0x000000008000808bL, 0x800000000000008bL, 0x8000000000008089L, 0x8000000000008003L,
        0x8000000000008002L, 0x8000000000000080L, 0x000000000000800aL, 0x800000008000000aL,
        0x8000000080008081L, 0x8000000000008080L, 0x0000000080000001L, 0x8000000080008008L };
    /**
     * Rotation amounts for the rho step, indexed by lane x + 5*y, the same index permute uses.
     */
    private static final int[] ROT = {
        0, 1, 62, 28, 27, 36, 44, 6, 55, 20, 3, 10, 43, 25, 39, 41, 45, 15, 21, 8, 18, 2, 61, 56, 14 };

    protected int keySize;
    protected int effectiveKeySize;
    protected int blockSize;
    /**
     * The 5x5 state as 25 lanes, lane x + 5*y; state bytes are numbered low byte first within each
     * lane.
     */
    private long[] lanes = new long[25];
    /**
     * Bytes absorbed into the current rate block; update resets it to 0 on reaching
     * effectiveKeySize, so it stays below the rate between calls.
     */
    private int position;

    @Override
    public void reset() {
        lanes = new long[25];
        position = 0;
    }

    @Override
    public void update(byte[] data, int offset, int length, byte[] out, int outOffset) {
        for (int i = 0; i < length; i++) {
            // The out arguments are not used; input only goes into the state.
            xorByte(position++, data[offset + i]);
            if (position == effectiveKeySize) {
                permute(lanes);
                position = 0;
            }
        }
    }

    @Override
    protected byte[] finish() {
        // The 0x1f byte goes right after the last input byte and 0x80 into the last rate byte;
        // when position is effectiveKeySize - 1 both land in the same byte and combine to 0x9f.
        xorByte(position, (byte) 0x1f);
        xorByte(effectiveKeySize - 1, (byte) 0x80);
        permute(lanes);
        byte[] out = new byte[blockSize / 8];
        // p walks the rate; e.g. with a rate of 136 bytes and 256 output bytes, bytes 0 to 135
        // come from the first permuted state and 136 to 255 from a second permutation.
        for (int i = 0, p = 0; i < out.length; i++, p++) {
            if (p == effectiveKeySize) {
                permute(lanes);
                p = 0;
            }
            out[i] = (byte) (lanes[p / 8] >>> (8 * (p % 8)));
        }
        return out;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        KeySpecBase copy = (KeySpecBase) super.clone();
        // The lanes array is copied so the two digests absorb independently; position, a plain
        // int, is already copied by super.clone.
        copy.lanes = lanes.clone();
        return copy;
    }

    private void xorByte(int index, byte b) {
        // E.g. index 10 lands in lane 1, shifted left 16 bits.
        lanes[index / 8] ^= (b & 0xffL) << (8 * (index % 8));
    }

    private static void permute(long[] a) {
        long[] c = new long[5];
        long[] b = new long[25];
        for (int round = 0; round < 24; round++) {
            // Theta: c holds the parity of each column, mixed into every lane of the neighbouring
            // columns below.
            for (int x = 0; x < 5; x++)
                c[x] = a[x] ^ a[x + 5] ^ a[x + 10] ^ a[x + 15] ^ a[x + 20];
            for (int x = 0; x < 5; x++) {
                long d = c[(x + 4) % 5] ^ Long.rotateLeft(c[(x + 1) % 5], 1);
                for (int y = 0; y < 25; y += 5)
                    a[y + x] ^= d;
            }
            // Rho and pi: each lane is rotated by its ROT amount and moved to its new position in
            // b.
            for (int x = 0; x < 5; x++)
                for (int y = 0; y < 5; y++)
                    b[y + 5 * ((2 * x + 3 * y) % 5)] = Long.rotateLeft(a[x + 5 * y], ROT[x + 5 * y]);
            // Chi: each lane combines with the next two lanes of its row.
            for (int y = 0; y < 25; y += 5)
                for (int x = 0; x < 5; x++)
                    a[y + x] = b[y + x] ^ (~b[y + (x + 1) % 5] & b[y + (x + 2) % 5]);
            // Iota: the round constant breaks the symmetry between rounds.
            a[0] ^= RC[round];
        }
    }
}
