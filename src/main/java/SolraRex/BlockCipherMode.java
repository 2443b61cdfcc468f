/*
 * Runs a subclass's block transform, cipherBlock, under several chaining modes: whole-block CBC,
 * CFB, byte-at-a-time OFB, counter mode, ciphertext stealing and a streaming single pass. All
 * modes share two buffers. workBlock is what cipherBlock transforms in place, and chainBlock
 * carries the IV, last ciphertext, shift register or counter. The CFB, OFB and CTR methods store
 * their state back in chainBlock, so consecutive calls continue one stream. doFinal picks the path
 * from the streaming flag, the mode and the padding mode, and then strips padding.
 */
package SolraRex;

abstract class BlockCipherMode extends CipherBase {
    protected BlockCipherMode(byte[] key, int mode, int padding, int blockSize, int cipherBlockSize, int paddingSize) {
        super(key, mode, padding, blockSize, cipherBlockSize, paddingSize);
    }

    /**
     * Consumes length in blockSize steps, so length is expected to be a multiple of blockSize: 32
     * bytes with blockSize 16 make two cipherBlock calls.
     */
    @Override
    protected void encryptCbc(byte[] input, int inOffset, int length, byte[] output, int outOffset) throws Exception {
        while (length > 0) {
            System.arraycopy(input, inOffset, this.workBlock, 0, this.blockSize);
            inOffset += this.blockSize;
            this.cipherBlock();
            System.arraycopy(this.workBlock, 0, output, outOffset, this.blockSize);
            outOffset += this.blockSize;
            length -= this.blockSize;
        }
    }

    /**
     * Each transformed block is XORed with chainBlock, which holds the previous ciphertext block,
     * or the IV for the first block.
     */
    @Override
    protected void decryptCbc(byte[] input, int inOffset, int length, byte[] output, int outOffset) throws Exception {
        while (length > 0) {
            System.arraycopy(input, inOffset, this.workBlock, 0, this.blockSize);
            this.cipherBlock();
            int index = 0;
            while (index < this.blockSize) {
                // The XOR must read chainBlock before the next line overwrites this slot with the
                // current ciphertext byte, which becomes the chain for the next block.
                this.workBlock[index] = (byte) (this.workBlock[index] ^ this.chainBlock[index]);
                this.chainBlock[index] = input[inOffset++];
                ++index;
            }
            System.arraycopy(this.workBlock, 0, output, outOffset, this.blockSize);
            outOffset += this.blockSize;
            length -= this.blockSize;
        }
    }

    /**
     * Each cipherBlock call yields up to blockSize keystream bytes: 20 bytes with blockSize 16 use
     * 16 bytes, then 4.
     */
    @Override
    protected void encryptCfb(byte[] input, int inOffset, int length, byte[] output, int outOffset) throws Exception {
        System.arraycopy(this.chainBlock, 0, this.workBlock, 0, this.blockSize);
        while (length > 0) {
            this.cipherBlock();
            int count = Math.min(length, this.blockSize);
            int index = 0;
            while (index < count) {
                output[outOffset++] = (byte) (this.workBlock[index] ^ input[inOffset++]);
                ++index;
                --length;
            }
        }
        System.arraycopy(this.workBlock, 0, this.chainBlock, 0, this.blockSize);
    }

    @Override
    protected void encryptOfb(byte[] input, int inOffset, int length, byte[] output, int outOffset) throws Exception {
        System.arraycopy(this.chainBlock, 0, this.workBlock, 0, this.blockSize);
        // saved holds the register from before cipherBlock, because the shift below needs those
        // untransformed bytes.
        byte[] saved = new byte[this.blockSize];
        while (length > 0) {
            System.arraycopy(this.workBlock, 0, saved, 0, this.blockSize);
            this.cipherBlock();
            output[outOffset++] = (byte) (this.workBlock[0] ^ input[inOffset++]);
            --length;
            // Shifts the register left one byte and appends the keystream byte: with blockSize 4,
            // [a,b,c,d] and keystream byte k become [b,c,d,k]. The copy below fills only slots 0
            // to blockSize-2, so writing the last slot first does not disturb it.
            this.workBlock[this.blockSize - 1] = this.workBlock[0];
            System.arraycopy(saved, 1, this.workBlock, 0, this.blockSize - 1);
        }
        System.arraycopy(this.workBlock, 0, this.chainBlock, 0, this.blockSize);
    }

    /**
     * Mirrors encryptOfb step for step, so the same starting chainBlock yields the same keystream
     * and the XOR restores the input.
     */
    @Override
    protected void decryptOfb(byte[] input, int inOffset, int length, byte[] output, int outOffset) throws Exception {
        System.arraycopy(this.chainBlock, 0, this.workBlock, 0, this.blockSize);
        byte[] saved = new byte[this.blockSize];
        while (length > 0) {
            System.arraycopy(this.workBlock, 0, saved, 0, this.blockSize);
            this.cipherBlock();
            byte value = (byte) (this.workBlock[0] ^ input[inOffset++]);
            // Here the keystream byte is fed back into the register, as in encryption.
            this.workBlock[this.blockSize - 1] = this.workBlock[0];
            output[outOffset++] = value;
            --length;
            System.arraycopy(saved, 1, this.workBlock, 0, this.blockSize - 1);
        }
        System.arraycopy(this.workBlock, 0, this.chainBlock, 0, this.blockSize);
    }

    @Override
    protected void decryptCfb(byte[] input, int inOffset, int length, byte[] output, int outOffset) throws Exception {
        System.arraycopy(this.chainBlock, 0, this.workBlock, 0, this.blockSize);
        while (length > 0) {
            this.cipherBlock();
            int count = Math.min(length, this.blockSize);
            int index = 0;
            while (index < count) {
                // The output byte must be taken before the slot is overwritten with the ciphertext
                // byte that feeds the next cipherBlock call; with the two lines swapped, the
                // output would be zero.
                byte value = (byte) (this.workBlock[index] ^ input[inOffset]);
                this.workBlock[index] = input[inOffset++];
                output[outOffset++] = value;
                ++index;
                --length;
            }
        }
        System.arraycopy(this.workBlock, 0, this.chainBlock, 0, this.blockSize);
    }

    /**
     * Streaming path: workBlock is resized to exactly length bytes and cipherBlock runs once, so
     * length need not be a multiple of blockSize.
     */
    @Override
    protected void processBlock(byte[] input, int inOffset, int length, byte[] output, int outOffset) throws Exception {
        if (this.workBlock == null || this.workBlock.length != length) {
            this.workBlock = new byte[length];
        }
        System.arraycopy(input, inOffset, this.workBlock, 0, length);
        this.cipherBlock();
        System.arraycopy(this.workBlock, 0, output, outOffset, length);
    }

    @Override
    protected byte[] encryptCts(byte[] input, int offset, int length) throws Exception {
        byte[] buffer = new byte[length + this.tailSize];
        int processed = this.processFullBlocks(input, offset, length, buffer, 0);
        // This check runs after processFullBlocks has already run. The tail must exceed one block,
        // so tailSize 8 with blockSize 8 fails.
        if (this.tailSize <= this.blockSize) {
            throw new Exception("CTS require the cipher text to be longer than one block.");
        }
        byte[] savedChain = new byte[this.blockSize];
        System.arraycopy(this.chainBlock, 0, savedChain, 0, this.blockSize);
        // chainBlock temporarily holds the partial last block, zero-filled to blockSize: with
        // blockSize 8 and tailSize 13, inputBuffer bytes 8 to 12 fill slots 0 to 4, and slots 5 to
        // 7 are 0.
        System.arraycopy(this.inputBuffer, this.blockSize, this.chainBlock, 0, this.tailSize - this.blockSize);
        int index = this.tailSize - this.blockSize;
        while (index < this.blockSize) {
            this.chainBlock[index] = 0;
            ++index;
        }
        byte[] decryptedBlock = new byte[this.blockSize];
        this.decryptCbc(this.inputBuffer, 0, this.blockSize, decryptedBlock, 0);
        System.arraycopy(savedChain, 0, this.chainBlock, 0, this.blockSize);
        byte[] stolenBlock = new byte[this.blockSize];
        System.arraycopy(this.inputBuffer, this.blockSize, stolenBlock, 0, this.tailSize - this.blockSize);
        // stolenBlock is the partial block completed with the trailing bytes of decryptedBlock (in
        // the example, 5 bytes plus decryptedBlock[5..7]); it is decrypted with the restored
        // chain.
        System.arraycopy(decryptedBlock, this.tailSize - this.blockSize, stolenBlock, this.tailSize - this.blockSize, 2 * this.blockSize - this.tailSize);
        byte[] finalBlock = new byte[this.blockSize];
        this.decryptCbc(stolenBlock, 0, this.blockSize, finalBlock, 0);
        // The result is the processed bytes, then the full final block, then the first tailSize
        // minus blockSize bytes of decryptedBlock; in the example that is processed + 8 + 5 bytes.
        byte[] result = new byte[processed + this.tailSize];
        System.arraycopy(buffer, 0, result, 0, processed);
        System.arraycopy(finalBlock, 0, result, processed, finalBlock.length);
        System.arraycopy(decryptedBlock, 0, result, finalBlock.length + processed, this.tailSize - this.blockSize);
        return result;
    }

    /**
     * The counter in chainBlock advances after every block, even a short last one whose spare
     * keystream is dropped; 20 bytes with blockSize 16 use two counter values.
     */
    @Override
    protected void encryptCtr(byte[] input, int inOffset, int length, byte[] output, int outOffset) throws Exception {
        while (length > 0) {
            System.arraycopy(this.chainBlock, 0, this.workBlock, 0, this.blockSize);
            this.cipherBlock();
            int count = this.blockSize;
            if (length < this.blockSize) {
                count = length;
            }
            int index = 0;
            while (index < count) {
                output[outOffset++] = (byte) (this.workBlock[index] ^ input[inOffset++]);
                ++index;
            }
            length -= count;
            incrementCounter(this.chainBlock);
        }
    }

    /**
     * Must transform workBlock in place; every mode reads its result back from workBlock.
     */
    protected abstract void cipherBlock() throws Exception;

    public void validateIv(byte[] key, byte[] iv, byte[] data, int length) throws InvalidParameterException {
    }

    @Override
    public byte[] doFinal(byte[] input, int offset, int length) throws Exception {
        if (offset + length > input.length) {
            throw new Exception("Offset and length combination goes beyond bounds of array.");
        }
        if (this.streaming) {
            byte[] result = new byte[length];
            this.processBlock(input, offset, length, result, 0);
            return result;
        }
        if (this.mode == 5) {
            return this.encryptCts(input, offset, length);
        }
        // Only mode 3, and modes 4 and 6 with padding mode 1, accept a length that is not a
        // multiple of blockSize.
        boolean padded = true;
        if (this.mode == 3) {
            padded = false;
        } else if (this.mode == 4 && this.paddingMode == 1) {
            padded = false;
        } else if (this.mode == 6 && this.paddingMode == 1) {
            padded = false;
        }
        if (padded && length % this.blockSize != 0) {
            throw new Exception("Length must be a multiple of InputBlockSize.");
        }
        byte[] result = new byte[length];
        this.processBlocks(input, offset, length, result, 0);
        // Padding mode 3 strips trailing zero bytes, so an all-zero result becomes empty. Modes 2,
        // 4 and 5 read the count from the last byte, so a final byte of 4 removes 4 bytes.
        if (this.mode != 3) {
            int padLength = 0;
            switch (this.paddingMode) {
                case 3: {
                    while (result.length > padLength && result[result.length - (1 + padLength)] == 0) {
                        ++padLength;
                    }
                    break;
                }
                case 2:
                case 4:
                case 5: {
                    padLength = result[result.length - 1];
                    break;
                }
                default:
                    break;
            }
            // A last byte of 0x80 or more is negative as a Java byte. That case, or a count larger
            // than the result, raises InvalidParameterException.
            if (padLength < 0 || padLength > result.length) {
                throw new InvalidParameterException("Invalid padding. This may be an indication that the key is incorrect.");
            }
            if (padLength > 0) {
                byte[] trimmed = new byte[result.length - padLength];
                System.arraycopy(result, 0, trimmed, 0, trimmed.length);
                result = trimmed;
            }
        }
        return result;
    }
}
