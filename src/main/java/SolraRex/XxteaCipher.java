package SolraRex;

/**
 * XXTEA (corrected block TEA). No library on the build serves it, so it is refused.
 */
public class XxteaCipher extends JdkKeyedCipher {
    public XxteaCipher() {
        // No provider is named, because no library serves this algorithm.
        super("XXTEA", "XXTEA", null, 64, 0, 128, new KeySizeRange(128, 128, 0));
    }

    @Override
    public CipherEngine createEncryptor(byte[] key, byte[] iv) throws InvalidParameterException {
        // Both directions throw, so no XXTEA engine is ever made and key and iv are not read.
        throw new InvalidParameterException("XXTEA is not supported.");
    }

    @Override
    public CipherEngine createDecryptor(byte[] key, byte[] iv) throws InvalidParameterException {
        throw new InvalidParameterException("XXTEA is not supported.");
    }
}
