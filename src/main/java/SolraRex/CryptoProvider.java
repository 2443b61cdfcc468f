/*
 * Holds a process-wide default crypto provider in a static field and declares the abstract factory
 * methods that each concrete provider implements: cipher, MAC, key-exchange, signature and
 * compression engines, plus a list of supported algorithm names. The default starts as
 * DefaultCryptoProvider and can be replaced by setFipsMode, by a provider instance, or by a
 * provider name. isFipsEnabled only checks the type of the current default. hasAlgorithm tests a
 * requested name against the provider's list through WildcardMatcher.
 */
package SolraRex;

import java.util.List;

abstract class CryptoProvider {
    /**
     * Shared by every caller in the process and replaced as a whole by setDefaultProvider.
     */
    private static CryptoProvider defaultProvider = new DefaultCryptoProvider();

    // ---------------------------------------------------------------------------------------
    // Static Methods
    // ---------------------------------------------------------------------------------------

    public static void setFipsMode(boolean enable) {
        // true selects type 2 (FipsCryptoProvider) and false selects type 1, which createProvider
        // maps to DefaultCryptoProvider.
        setDefaultProvider(createProvider(enable ? 2 : 1));
    }

    public static boolean isFipsEnabled() {
        return defaultProvider instanceof FipsCryptoProvider;
    }

    /**
     * Accepts a provider object or a provider name. An empty name, or one that matches the fixed
     * default-provider name, restores DefaultCryptoProvider. Any other name goes to
     * NamedCryptoProvider, and a failure there is rethrown as KeyException code 202 with the
     * cause's description. Values of any other type, null included, are ignored and leave the
     * default unchanged.
     */
    public static void setDefaultProvider(Object value) {
        if (value instanceof CryptoProvider) {
            defaultProvider = (CryptoProvider)value;
        } else if (value instanceof String) {
            String val = (String)value;
            if (val == null || val.length() == 0 || Base64Util.equals(val, "/n software Default Crypto Provider")) {
                defaultProvider = new DefaultCryptoProvider();
            } else {
                try {
                    defaultProvider = new NamedCryptoProvider(val);
                } catch (Exception e) {
                    throw new KeyException(
                      e,
                      202,
                      "Could not set default crypto provider: "
                        + KeyException.describe(e));
                }
            }
        }
    }

    public static CryptoProvider getDefaultProvider() {
        return defaultProvider;
    }

    /**
     * 2 gives FipsCryptoProvider, 3 gives AltCryptoProvider, and every other value, 1 included,
     * gives DefaultCryptoProvider.
     */
    public static CryptoProvider createProvider(int type) {
        if (2 == type) {
            return new FipsCryptoProvider();
        } else if (3 == type) {
            return new AltCryptoProvider();
        }

        return new DefaultCryptoProvider();
    }

    // ---------------------------------------------------------------------------------------
    // Methods
    // ---------------------------------------------------------------------------------------

    private boolean containsAlgorithm(List algorithms, String algorithm) {
        // Stops at the first list entry that WildcardMatcher.matches accepts for the algorithm; an
        // empty list gives false.
        for (int i = 0; i < algorithms.size(); i++) {
            if (WildcardMatcher.matches(algorithm, (String)algorithms.get(i))) {
                return true;
            }
        }

        return false;
    }

    public boolean hasAlgorithm(String algorithm) {
        try {
            // Any exception from getAlgorithms or from matching, InvalidParameterException
            // included, becomes false instead of propagating.
            return containsAlgorithm(getAlgorithms(), algorithm);
        } catch (Exception e) {
            return false;
        }
    }

    // ---------------------------------------------------------------------------------------
    // Abstracts
    // ---------------------------------------------------------------------------------------

    public abstract String getName();

    /**
     * containsAlgorithm casts every entry to String, so the returned list must hold only strings.
     */
    public abstract List getAlgorithms() throws InvalidParameterException;

    public abstract CipherEngine createCipher(String cipher) throws InvalidParameterException;

    public abstract MacEngine createMac(String mac) throws InvalidParameterException;

    public abstract KeyExchangeEngine createKeyExchange(String algorithm) throws InvalidParameterException;

    public abstract SignatureEngine createSignature(String signatureAlgorithm)
        throws InvalidParameterException;

    public abstract BlockCipherSpec createCompression(String algorithm)
        throws InvalidParameterException;
}
