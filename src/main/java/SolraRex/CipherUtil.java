package SolraRex;

/**
 * Decrypts the values the driver keeps hidden in its code (CryptoKeyConfig's default key). Their
 * decoder is not part of this build: every call fails, and the caller's own fallback runs.
 */
final class CipherUtil {
    private CipherUtil() {
    }

    static byte[] decrypt(String key, String data) throws OperationException {
        // Every call throws, whatever the key and data, so callers must catch the exception and
        // use their own fallback.
        throw new OperationException("CipherUtil", "The hidden value can't be decrypted: its decoder is not part of this build.");
    }
}
