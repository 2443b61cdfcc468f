package SolraRex;

/**
 * Told of the state of a filtered connection (SslPortFilter.start): connected, secure state
 * changed, raw bytes, an error, disconnected.
 */
public interface ConnectionListener {
    void onConnect();

    /**
     * Called with the connection's new secure state.
     */
    void onSecureChanged(boolean enabled);

    void onBytes(byte[] data);

    void onError(KeyException ex);

    void onDisconnect();
}
