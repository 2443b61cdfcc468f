package SolraRex;

/**
 * The sliding window of an LZ match finder. Data goes in with fillWindow (and setFinishing at the
 * end); buffer[bufferPos] is the byte the finder is at. Note the field names: minMatchLen holds
 * the longest length compared (the fifth argument) and maxMatchLen the length at which a search
 * stops early (the fourth), as the subclass uses them.
 */
abstract class MatchFinderBase {
    protected final byte[] buffer;
    protected int bufferPos = -1;
    protected final int minMatchLen;
    protected final int maxMatchLen;
    private final int keepSizeBefore;
    private final int keepSizeAfter;
    private int readLimit = -1;
    private int writePos = 0;
    private int pendingSize = 0;
    private boolean finishing = false;

    protected MatchFinderBase(int dictSize, int extraSizeBefore, int extraSizeAfter, int niceLen, int matchLenMax) {
        keepSizeBefore = extraSizeBefore + dictSize;
        keepSizeAfter = extraSizeAfter + matchLenMax;
        int reserveSize = Math.min(dictSize / 2 + (256 << 10), 512 << 20);
        buffer = new byte[keepSizeBefore + keepSizeAfter + reserveSize];
        maxMatchLen = niceLen;
        minMatchLen = matchLenMax;
    }

    public abstract MatchResult findMatches();

    public abstract void skip(int n);

    /**
     * Copies as much of the input as fits into the window; returns how much was taken.
     */
    public int fillWindow(byte[] in, int off, int len) {
        if (bufferPos >= buffer.length - keepSizeAfter) {
            int moveOffset = (bufferPos + 1 - keepSizeBefore) & ~15;
            int moveSize = writePos - moveOffset;
            System.arraycopy(buffer, moveOffset, buffer, 0, moveSize);
            bufferPos -= moveOffset;
            readLimit -= moveOffset;
            writePos -= moveOffset;
        }
        if (len > buffer.length - writePos) {
            len = buffer.length - writePos;
        }
        System.arraycopy(in, off, buffer, writePos, len);
        writePos += len;
        if (writePos >= keepSizeAfter) {
            readLimit = writePos - keepSizeAfter;
        }
        processPendingBytes();
        return len;
    }

    /**
     * No more input comes: the finder may run up to the last byte.
     */
    public void setFinishing() {
        readLimit = writePos - 1;
        finishing = true;
        processPendingBytes();
    }

    /**
     * Steps to the next byte; returns how many bytes are there from it, or 0 when too few are there
     * yet (the step is then made again once more input came).
     */
    protected int movePos(int requiredForFlushing, int requiredForFinishing) {
        ++bufferPos;
        int avail = writePos - bufferPos;
        if (avail < requiredForFlushing) {
            if (avail < requiredForFinishing || !finishing) {
                ++pendingSize;
                avail = 0;
            }
        }
        return avail;
    }

    /**
     * Lowers stored positions by offset; those at or below it become 0.
     */
    static void normalize(int[] positions, int offset) {
        for (int i = 0; i < positions.length; i++) {
            positions[i] = positions[i] <= offset ? 0 : positions[i] - offset;
        }
    }

    private void processPendingBytes() {
        if (pendingSize > 0 && bufferPos < readLimit) {
            bufferPos -= pendingSize;
            int oldPendingSize = pendingSize;
            pendingSize = 0;
            skip(oldPendingSize);
        }
    }
}
