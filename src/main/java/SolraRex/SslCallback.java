package SolraRex;

/**
 * The events of a TLS session (SslOptions) given to its owner.
 */
public interface SslCallback {
    void onAlert(int errorCode, String text);

    /** Plaintext received from the peer. */
    void onData(byte[] data, int offset, int length);

    /** Protocol bytes the owner sends to the peer. */
    void onPeerData(byte[] data, int offset, int length);

    void onOpen();

    void onClose();

    /**
     * An array, so the receiver can change the flag it holds; onServerInfo takes the same values.
     */
    void onInfo(byte[] peerCertificate, String cipherName, String cipherProtocol, String cipherDescription, boolean[] verified);

    void onServerInfo(byte[] peerCertificate, String cipherName, String cipherProtocol, String cipherDescription, boolean[] verified);

    void onDebug(String message);
}
