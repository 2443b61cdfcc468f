/*
 * Describes one algorithm by transformation, key algorithm and optional provider, and sets the
 * inherited block, IV and key sizes. Key and IV generation draw random bytes of those sizes. Each
 * encryptor or decryptor is a fresh Cipher initialised with the key and any IV parameters, and it
 * runs doFinal on each call.
 */
package SolraRex;

import java.security.Provider;
import java.security.spec.AlgorithmParameterSpec;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * An algorithm that hands the work on to a javax.crypto.Cipher of the JDK or of Bouncy Castle.
 */
abstract class JdkKeyedCipher extends KeyedCipher {
    /**
     * Held as a plain instance and passed straight to Cipher.getInstance, so it need not be
     * registered with Security.
     */
    static final Provider BC = new org.bouncycastle.jce.provider.BouncyCastleProvider();

    private final String transformation;
    private final String keyAlgorithm;
    private final Provider provider;
    /**
     * Tag length in bits for the GCM, CCM and OCB modes.
     */
    protected int tagBits = 128;

    JdkKeyedCipher(String transformation, String keyAlgorithm, Provider provider, int blockBits, int ivBits,
            int keyBits, KeySizeRange keys) {
        this.transformation = transformation;
        this.keyAlgorithm = keyAlgorithm;
        this.provider = provider;
        this.blockBits = blockBits;
        this.ivBits = ivBits;
        this.keyBits = keyBits;
        this.keySizes = new KeySizeRange[] { keys };
        // With ivBits of 0, ivSizes keeps its inherited value.
        if (ivBits > 0) {
            this.ivSizes = new KeySizeRange[] { new KeySizeRange(ivBits, ivBits, 0) };
        }
    }

    @Override
    public void generateKey() throws InvalidParameterException {
        // Key length in bytes, e.g. 128 bits gives 16 bytes.
        setKey(RandomUtil.randomBytes(keyBits / 8));
    }

    @Override
    public void generateIv() throws InvalidParameterException {
        // For example, an ivBits of 64 gives an 8-byte IV.
        setIv(RandomUtil.randomBytes(ivBits / 8));
    }

    /** The parameters the cipher takes with the IV; null when it takes none. */
    protected AlgorithmParameterSpec parameters(byte[] iv) {
        if (ivBits == 0) {
            return null;
        }
        // The authenticated modes take the tag length along with the IV, so a plain
        // IvParameterSpec would not do for them.
        if (transformation.contains("/GCM/") || transformation.contains("/CCM/") || transformation.contains("/OCB/")) {
            return new GCMParameterSpec(tagBits, iv);
        }
        return new IvParameterSpec(iv);
    }

    @Override
    public CipherEngine createEncryptor(byte[] key, byte[] iv) throws InvalidParameterException {
        return create(Cipher.ENCRYPT_MODE, key, iv);
    }

    @Override
    public CipherEngine createDecryptor(byte[] key, byte[] iv) throws InvalidParameterException {
        return create(Cipher.DECRYPT_MODE, key, iv);
    }

    private CipherEngine create(int opmode, byte[] key, byte[] iv) throws InvalidParameterException {
        try {
            // A null provider lets the JDK pick any installed provider for the transformation.
            Cipher cipher = provider == null ? Cipher.getInstance(transformation)
                    : Cipher.getInstance(transformation, provider);
            AlgorithmParameterSpec spec = parameters(iv);
            SecretKeySpec secret = new SecretKeySpec(key, keyAlgorithm);
            if (spec == null) {
                cipher.init(opmode, secret);
            } else {
                cipher.init(opmode, secret, spec);
            }
            // The returned engine runs doFinal on this one cipher per call. After doFinal, a JCE
            // cipher returns to its initialised state.
            return cipher::doFinal;
        } catch (java.security.GeneralSecurityException e) {
            // Covers unknown algorithms or padding and bad key or parameters alike, as one error.
            throw new InvalidParameterException("Could not initialize " + transformation + ": " + e.getMessage());
        }
    }
}
