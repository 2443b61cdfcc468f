/*
 * Holds the encryption flag, salt and key for a configuration. An unencrypted config carries no
 * salt and no key. An encrypted config gets a fresh random 32-byte salt and a 256-bit key, taken
 * from the encoded string or from a built-in fallback. DEFAULT is the unencrypted instance.
 */
package SolraRex;

public class CryptoKeyConfig implements CloseableResource {
    public static final CryptoKeyConfig DEFAULT = createDefault();

    /**
     * With a null string and false, no key path runs, so the catch only covers the declared
     * Exception; if construction ever threw, DEFAULT would be null.
     */
    private static CryptoKeyConfig createDefault() {
        try {
            return new CryptoKeyConfig(null, false);
        } catch (Exception suppressedException) {
            return null;
        }
    }

    public final boolean encrypted;
    public final byte[] salt;
    public final byte[] key;

    public CryptoKeyConfig(String encoded, boolean encrypted) throws Exception {
        this.encrypted = encrypted;

        if (!this.encrypted) {
            this.salt = null;
            this.key = null;
        } else {
            this.salt = RandomUtil.randomBytes(32);

            byte[] keyBytes = null;
            // Decoding errors are swallowed, so a malformed string reaches the fallback branch
            // just like a blank one does.
            if (!StringUtil.isBlank(encoded)) {
                try {
                    keyBytes = StringUtil.decodeBytes(encoded);
                } catch (Exception e) {
                }
            }

            if (keyBytes == null) {
                byte[] defaultKeyEncoded = new byte[] { 0, 0, 0, 0, 0, 0, 0 };
                byte[] key = null;

                try {
                    key = CipherUtil.decrypt(StringUtil.fromBytes(defaultKeyEncoded),
                            "AFQezsApofTvOp4UlY6+rmvLg6pN15a86jOrhqaly/KqMRfVsG9X5tunq0uPofjU");
                } catch (Exception e) {
                }

                // If decrypting the fallback throws, the key stays null even though encrypted is
                // true.
                this.key = key;
            } else if (keyBytes.length == 32) {
                this.key = keyBytes;
            } else if (keyBytes.length > 32) {
                this.key = new byte[32];
                System.arraycopy(keyBytes, 0, this.key, 0, Math.min(keyBytes.length, 32));
            } else {
                // A shorter key is rejected; for example, a 16-byte key is reported as 128 bits
                // against the required 256.
                throw ErrorFactory.create(ErrorCategory.CORE,
                        "The encryption key length is invalid. The provided key must be {0} bits, but the actual length is {1} bits.",
                        Integer.valueOf(256), Integer.valueOf(keyBytes.length * 8));
            }
        }
    }

    @Override
    public void close() throws Exception {
    }
}
