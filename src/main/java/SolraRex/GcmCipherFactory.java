/*
 * Supplies authenticated ciphers that hand the GCM computation to GcmEngine. The constructor sets
 * a 128-bit key, a 96-bit IV and a 128-bit tag, and generateKey and generateNonce fill the key and
 * nonce with random bytes of matching size. createEncryptor and createDecryptor build inner
 * ciphers bound to this provider, and each one owns a GcmParameters state. The cipher's
 * constructor calls GcmEngine.init, processBlock streams data through GcmEngine.process, and the
 * final call runs GcmEngine.finish to produce the tag. The decryptor returns its output only after
 * the computed tag equals the tag it was given.
 */
package SolraRex;

import java.security.MessageDigest;

public class GcmCipherFactory
extends CipherProvider {
    public GcmCipherFactory() throws CipherParameterException {
        this.keySizes = new KeySizeRange[]{new KeySizeRange(128, 128, 0)};
        this.ivSizes = new KeySizeRange[]{new KeySizeRange(128, 256, 64)};
        this.tagSizes = new KeySizeRange[]{new KeySizeRange(8, 128, 8)};
        // keySize matches the 128-bit key range; generateKey draws keySize / 8 =
        // 16 bytes.
        this.keySize = 128;
        this.blockBits = 128;
        this.tagBits = 128;
        this.setIvLength(96);
    }

    @Override
    public AuthenticatedCipher createEncryptor(byte[] key, byte[] iv, byte[] additionalData) throws CipherParameterException {
        // this.new ties the encryptor to this provider and passes it the provider's nonce size and
        // tagBits.
        return this.new GcmEncryptor(key, iv, additionalData, this.getNonceSize(), this.tagBits);
    }

    @Override
    public AuthenticatedCipher createDecryptor(byte[] key, byte[] iv, byte[] additionalData, byte[] tag) throws CipherParameterException {
        return this.new GcmDecryptor(key, iv, additionalData, tag, this.getNonceSize(), this.tagBits);
    }

    @Override
    public void generateKey() throws CipherParameterException {
        // Each call replaces the key with keySize / 8 fresh random bytes.
        this.setKey(RandomUtil.nextBytes(this.keySize / 8));
    }

    @Override
    public void generateNonce() throws CipherParameterException {
        // Draws 12 random bytes, matching the 96-bit IV length set in the constructor.
        this.setNonce(RandomUtil.nextBytes(12));
    }

    class GcmEncryptor
    extends BaseStream
    implements AuthenticatedCipher {
        /**
         * Each cipher owns its own GcmParameters, so two ciphers from one provider keep separate
         * progress.
         */
        private final GcmParameters state = new GcmParameters();
        private final byte[] key;

        GcmEncryptor(byte[] key, byte[] iv, byte[] additionalData, int textLength, int tagLength) {
            super(iv, 16, 16, 1, 1, tagLength);
            this.authenticated = true;
            this.ivRequired = true;
            this.tagRequired = true;
            this.key = key;
            // true selects the encrypting direction; the state is initialised here, before any
            // block reaches processBlock.
            GcmEngine.init(this.state, true, key, iv, additionalData, textLength);
        }

        @Override
        protected void onStart() throws Exception {
        }

        @Override
        protected void processBlock(byte[] src, int start, int length, byte[] dest, int offset) throws Exception {
            // Every block advances the same state object in the order the blocks are passed.
            GcmEngine.process(this.state, src, start, length, dest, offset);
        }

        @Override
        public byte[] encryptFinal(byte[] src, int start, int length) throws Exception {
            byte[] buf = new byte[length];
            // A fresh tag buffer of tagLength bytes is made on every final call; getTag returns
            // null until the first one.
            this.state.tag = new byte[this.state.tagLength];
            System.arraycopy(src, start, buf, 0, length);
            // The final data is copied into buf, so src is left untouched; finish works on buf and
            // fills the tag.
            GcmEngine.finish(this.state, buf, this.state.tag);
            return buf;
        }

        @Override
        public byte[] getTag() {
            return this.state.tag;
        }

        /**
         * The encryptor's tag comes only from encryptFinal, so a tag passed to setTag is ignored.
         */
        @Override
        public void setTag(byte[] tag) {
        }
    }

    class GcmDecryptor
    extends BlockCipherMode
    implements AuthenticatedCipher {
        private final GcmParameters state = new GcmParameters();
        private final byte[] key;

        GcmDecryptor(byte[] key, byte[] iv, byte[] additionalData, byte[] tag, int textLength, int tagLength) {
            super(iv, 16, 16, 1, 1, tagLength);
            this.authenticated = true;
            this.ivRequired = true;
            this.tagRequired = true;
            this.key = key;
            // The expected tag is kept in the state; doFinal compares the computed tag against it,
            // and setTag can replace it before that.
            this.state.tag = tag;
            GcmEngine.init(this.state, false, key, iv, additionalData, textLength);
        }

        @Override
        public void validateIv(byte[] iv, byte[] additionalData, byte[] tag, int textLength) throws CipherParameterException {
            // Re-runs GcmEngine.init with the key kept from construction and the new IV and
            // additional data.
            GcmEngine.init(this.state, false, this.key, iv, additionalData, textLength);
        }

        @Override
        protected void cipherBlock() throws Exception {
        }

        @Override
        protected void processBlock(byte[] src, int start, int length, byte[] dest, int offset) throws Exception {
            GcmEngine.process(this.state, src, start, length, dest, offset);
        }

        @Override
        public byte[] doFinal(byte[] src, int start, int length) throws Exception {
            // Checks run in order: an empty expected tag while tagLength is non-zero, then a
            // length mismatch, then the computed-tag comparison; the last two throw the same code
            // 2001 and the same message.
            if (this.state.tag.length <= 0 && this.state.tagLength != 0) {
                throw new CodedException("Tag must be specified.");
            }
            String errMsg = "Failed to decrypt: invalid cipher/tag.";
            if (this.state.tagLength != this.state.tag.length) {
                throw new CodedException(2001, errMsg);
            }
            byte[] buf = new byte[length];
            // The computed tag goes into a separate array, so state.tag still holds the expected
            // value for the comparison.
            byte[] tag = new byte[this.state.tagLength];
            System.arraycopy(src, start, buf, 0, length);
            GcmEngine.finish(this.state, buf, tag);
            // MessageDigest.isEqual compares the contents of both arrays; the plaintext is
            // returned only when every byte matches.
            if (!MessageDigest.isEqual(tag, this.state.tag)) {
                throw new CodedException(2001, errMsg);
            }
            return buf;
        }

        @Override
        public byte[] getTag() {
            return this.state.tag;
        }

        @Override
        public void setTag(byte[] tag) {
            this.state.tag = tag;
        }
    }

    /**
     * Working state shared between one cipher and GcmEngine, whose init, process and finish read
     * and update these fields. The constructor preallocates the fixed blocks (16 bytes each, 24
     * bytes for counterBlock) and leaves the key, tables and buffers null.
     */
    class GcmParameters {
        public boolean initialised = false;
        public byte[] tag;
        public int tagLength;
        public int[] cipherKey;
        public int[] hashTables;
        public int bufferLength;
        public byte[] ghashState;
        public byte[] hashSubkey;
        public ByteUtil cipherCore;
        public byte[] counterBlock;
        public byte[] j0Block;
        public byte[] encryptedJ0;
        public byte[] aad;
        public byte[] ciphertext;
        public byte[] heap;
        public byte[] hashInput;
        public byte[] padBlock;
        public int blockIndex;
        public long aadLength;
        public long dataLength;

        public GcmParameters() {
            this.tag = null;
            // Stays 12 unless GcmEngine.init or a caller changes it; doFinal requires the expected
            // tag to have exactly this many bytes.
            this.tagLength = 12;
            this.cipherKey = null;
            this.hashTables = null;
            this.bufferLength = 0;
            this.ghashState = null;
            this.hashSubkey = new byte[16];
            this.cipherCore = null;
            this.counterBlock = new byte[24];
            this.j0Block = new byte[16];
            this.encryptedJ0 = new byte[16];
            this.aad = null;
            this.ciphertext = null;
            this.heap = null;
            this.hashInput = null;
            this.padBlock = new byte[16];
            this.blockIndex = 0;
            this.aadLength = 0L;
            this.dataLength = 0L;
        }
    }
}
