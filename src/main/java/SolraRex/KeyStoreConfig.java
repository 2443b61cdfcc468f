package SolraRex;

/**
 * The key store settings a TLS port filter is given (SslPortFilter.setKeyStore); none are set yet.
 */
public class KeyStoreConfig {
    /**
     * An instance carries no state; every one is alike.
     */
    public KeyStoreConfig() {
    }
}
