package SolraRex;

/**
 * Told by a TLS port filter (SslPortFilter.setListener) of what the protocol produces: the
 * plaintext received, the records to send to the peer, the peer certificate and cipher, alerts
 * and debug text.
 */
public interface ProtocolListener {
    /** Plaintext received from the peer; the count of bytes taken. */
    int receive(byte[] data, int offset, int length) throws KeyException;

    /** Protocol bytes to send to the peer; type is the TLS record type. */
    void onPacket(byte[] data, int offset, int length, int type, int options) throws KeyException;

    /** The peer certificate and cipher; verified[0] may be set to accept the certificate. */
    void onInfo(byte[] peerCertificate, String cipherName, String cipherProtocol, String cipherDescription, boolean[] verified);

    /**
     * A TLS alert, given by its code, with a text for it.
     */
    void onAlert(int errorCode, String text);

    /**
     * Debug text from the protocol. Nothing is returned.
     */
    void onDebug(String message);
}
