package SolraRex;

/**
 * AES-GCM with a 96-bit nonce and a 128-bit tag (JDK).
 */
public class AesGcmCipher extends JdkKeyedCipher {
    public AesGcmCipher() {
        // No provider named; key sizes 128 to 256 bits in steps of 64.
        super("AES/GCM/NoPadding", "AES", null, 128, 96, 256, new KeySizeRange(128, 256, 64));
    }
}
