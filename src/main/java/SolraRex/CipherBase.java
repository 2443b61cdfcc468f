package SolraRex;

/**
 * Base of the block-cipher engines: the work and chain blocks, the mode and padding, and the
 * dispatch of whole input to the mode a subclass implements.
 */
abstract class CipherBase implements CipherEngine {
    protected byte[] workBlock;
    protected byte[] chainBlock;
    protected byte[] inputBuffer;
    protected int tailSize;
    protected int blockSize;
    protected int mode;
    protected int paddingMode;
    protected boolean streaming;
    protected boolean initialized;
    protected boolean blockMode;
    protected boolean padding;
    protected boolean keyLoaded;
    protected boolean started;
    protected boolean m_keySet;
    protected boolean m_ready;

    /**
     * The engines pass the block size twice (input and output), then the mode and padding. The
     * chain block starts as a copy of iv, cut or zero-filled to blockSize bytes.
     */
    protected CipherBase(byte[] iv, int blockSize, int outputBlockSize, int mode, int padding, int options) {
        this.mode = mode;
        this.paddingMode = padding;
        this.blockSize = blockSize;
        this.workBlock = new byte[blockSize];
        // For example, an 8-byte iv with blockSize 16 gives the 8 iv bytes followed by 8 zero
        // bytes. A longer iv is cut to 16 bytes.
        this.chainBlock = java.util.Arrays.copyOf(iv == null ? new byte[0] : iv, blockSize);
    }

    /** Runs the input through the mode: 3 CFB, 4 OFB, 6 CTR, every other block by block. */
    protected void processBlocks(byte[] input, int inOffset, int length, byte[] output, int outOffset) throws Exception {
        switch (this.mode) {
            case 3:
                encryptCfb(input, inOffset, length, output, outOffset);
                break;
            case 4:
                encryptOfb(input, inOffset, length, output, outOffset);
                break;
            case 6:
                encryptCtr(input, inOffset, length, output, outOffset);
                break;
            default:
                // Every mode code not listed above, unknown ones included, goes to encryptCbc.
                encryptCbc(input, inOffset, length, output, outOffset);
                break;
        }
    }

    /**
     * Processes all but the tail (the last full block plus any partial one), which is kept in
     * inputBuffer and tailSize; returns the number of bytes processed.
     */
    protected int processFullBlocks(byte[] input, int offset, int length, byte[] output, int outOffset) throws Exception {
        // The tail is at most one full block plus the partial one, and never more than the input.
        // With blockSize 16, a length of 50 keeps 18 bytes and processes 32. A length of 32 keeps
        // 16 and processes 16. A length of 10 keeps all 10 and processes none.
        int tail = Math.min(length, length % this.blockSize + this.blockSize);
        int processed = length - tail;
        if (processed > 0) {
            processBlocks(input, offset, processed, output, outOffset);
        }
        // The tail is always shorter than two blocks, so this buffer is always 2 * blockSize
        // bytes.
        this.inputBuffer = new byte[Math.max(tail, 2 * this.blockSize)];
        System.arraycopy(input, offset + processed, this.inputBuffer, 0, tail);
        this.tailSize = tail;
        return processed;
    }

    /** Adds one to the counter block, read big-endian. */
    protected static void incrementCounter(byte[] counter) {
        for (int i = counter.length - 1; i >= 0; i--) {
            // A byte that wraps from 0xFF to 0 carries into the byte on its left. For example, 00
            // FF becomes 01 00, and all 0xFF becomes all zero.
            if (++counter[i] != 0) {
                break;
            }
        }
    }

    protected abstract void encryptCbc(byte[] input, int inOffset, int length, byte[] output, int outOffset) throws Exception;

    protected abstract void decryptCbc(byte[] input, int inOffset, int length, byte[] output, int outOffset) throws Exception;

    protected abstract void encryptCfb(byte[] input, int inOffset, int length, byte[] output, int outOffset) throws Exception;

    protected abstract void decryptCfb(byte[] input, int inOffset, int length, byte[] output, int outOffset) throws Exception;

    protected abstract void encryptOfb(byte[] input, int inOffset, int length, byte[] output, int outOffset) throws Exception;

    protected abstract void decryptOfb(byte[] input, int inOffset, int length, byte[] output, int outOffset) throws Exception;

    protected abstract void encryptCtr(byte[] input, int inOffset, int length, byte[] output, int outOffset) throws Exception;

    protected abstract void processBlock(byte[] input, int inOffset, int length, byte[] output, int outOffset) throws Exception;

    protected abstract byte[] encryptCts(byte[] input, int offset, int length) throws Exception;
}
