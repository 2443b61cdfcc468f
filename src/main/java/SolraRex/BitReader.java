package SolraRex;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads codes of any width from bytes, least significant bit first (the order of .Z files).
 * alignTo(n) skips to the end of the current group of n bytes counted since the last discard().
 */
class BitReader {
    private byte[] data = new byte[8192];
    private int length = 0;
    private long bitPos = 0;
    private long groupBits = 0;

    public int available() {
        // The unread bits in the buffer. This is never negative, even after alignTo skips past the
        // end.
        long n = (long) length * 8 - bitPos;
        return n > 0 ? (int) n : 0;
    }

    public boolean needsInput(int bits) {
        return available() < bits;
    }

    public void alignTo(int n) {
        long group = n * 8L;
        // Example: n = 2 gives 16-bit groups. After 20 bits, rest is 4, so 12 bits are skipped to
        // reach bit 32.
        long rest = groupBits % group;
        if (rest != 0) {
            bitPos += group - rest;
        }
        // Counting restarts here, so the next alignTo measures from this point.
        groupBits = 0;
    }

    public void discard() {
        groupBits = 0;
        // Only whole bytes already read are dropped. The bits of a partly read byte stay, and
        // bitPos keeps their offset.
        int drop = (int) Math.min(bitPos >> 3, length);
        System.arraycopy(data, drop, data, 0, length - drop);
        length -= drop;
        bitPos -= drop * 8L;
    }

    /**
     * Reads more bytes; returns how many, or -1 at the end of the input.
     */
    public int fill(InputStream in) throws IOException {
        discardRead();
        // The buffer doubles only when it is still full after the read bytes are dropped.
        if (length == data.length) {
            byte[] bigger = new byte[data.length * 2];
            System.arraycopy(data, 0, bigger, 0, length);
            data = bigger;
        }
        // read may give fewer bytes than asked, or 0. At the end of the input, -1 is passed on.
        int n = in.read(data, length, data.length - length);
        if (n > 0) {
            length += n;
        }
        return n;
    }

    public int read(int bits) {
        int value = 0;
        for (int i = 0; i < bits; i++) {
            long p = bitPos + i;
            // Bit i of the code is bit p & 7 of byte p >> 3, least significant first. read does
            // not check length, so callers test needsInput(bits) first.
            value |= ((data[(int) (p >> 3)] >> (int) (p & 7)) & 1) << i;
        }
        bitPos += bits;
        groupBits += bits;
        return value;
    }

    private void discardRead() {
        int drop = (int) Math.min(bitPos >> 3, length);
        if (drop > 0) {
            System.arraycopy(data, drop, data, 0, length - drop);
            length -= drop;
            bitPos -= drop * 8L;
        }
    }
}
