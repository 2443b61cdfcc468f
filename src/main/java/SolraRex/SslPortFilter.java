/*
 * Runs TLS for a connection through a JDK SSLEngine created in start, with no socket of its own:
 * bytes go in through write and come out through listener callbacks. The owner sets the listener
 * and options, calls start, then calls write with application plaintext, or with FROM_PEER and
 * bytes from the peer. Both paths append to a buffer and run process, which loops over delegated
 * tasks, wrap and unwrap until the engine stops making progress. Records to send leave through
 * onPacket and decrypted data through receive, while the connection listener hears of connect,
 * disconnect and errors. The inner PeerCheck checks each peer chain and reports it to the
 * listener.
 */
package SolraRex;

import java.net.Socket;
import java.nio.ByteBuffer;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Hashtable;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * A TLS filter between an application and its connection, handing the protocol on to the JDK's
 * SSLEngine. The owner gives it the application's plaintext (write) and the bytes received from the
 * peer (write with FROM_PEER); it gives back the plaintext received (ProtocolListener.receive) and
 * the bytes to send to the peer (ProtocolListener.onPacket).
 */
public class SslPortFilter {
    /** write flag: the bytes were received from the peer. */
    public static final int FROM_PEER = 1;

    private final boolean clientSide;
    private final int securityFlags;
    private ProtocolListener listener;
    private ConnectionListener connection;
    private SSLEngine engine;
    /**
     * Peer bytes not yet unwrapped. Unwrap consumes from its position, so a partial record stays
     * here until a later FROM_PEER write completes it.
     */
    private ByteBuffer peerIn = ByteBuffer.allocate(0);
    /**
     * Application plaintext waiting to be wrapped, kept across calls so that what the engine has
     * not consumed yet goes out on a later process.
     */
    private ByteBuffer appQueued = ByteBuffer.allocate(0);
    /**
     * Set by finished the first time the handshake reports FINISHED and cleared by closed;
     * getSecurityInfo reports only while it is set.
     */
    private boolean connected;

    private boolean verifyPeer;
    private String protocols = "*";
    private String signatureAlgorithms;
    private String ecdheGroups;
    private String namedGroups;
    private String signatureSchemes;
    private String supportedGroups;
    private int maxRecordSize;
    private Certificate certificate;
    private boolean allowPlatformAes;
    private boolean allowWeakDhKeys;
    private boolean reuseSession;
    private boolean includeCertChain;
    private boolean logPackets;
    private boolean debugEnabled;
    private boolean enableRenegotiation;
    private int preferredDhBits;
    private String alpnExtension = "";
    private String caCertFilePaths;
    private String serverCaCerts;
    private KeyStoreConfig keyStore;
    private String sslCaCerts;
    private String hostName = "";

    public SslPortFilter(boolean clientSide, int securityFlags) {
        this.clientSide = clientSide;
        this.securityFlags = securityFlags;
    }

    public void setListener(ProtocolListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the handshake with the settings given; the first records go to the listener.
     */
    public synchronized void start(ConnectionListener connection) {
        // Each start resets the connection state and both buffers, so bytes from an earlier
        // connection don't reach the new handshake.
        this.connection = connection;
        this.connected = false;
        this.peerIn = ByteBuffer.allocate(0);
        this.appQueued = ByteBuffer.allocate(0);
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // PeerCheck is the only trust manager given, so every peer chain passes through its
            // check.
            context.init(null, new TrustManager[] { new PeerCheck() }, null);
            // With a host name the engine is told the peer's host, and port -1 leaves the port
            // unknown; an empty name creates the engine without a peer host.
            engine = hostName.isEmpty() ? context.createSSLEngine() : context.createSSLEngine(hostName, -1);
            engine.setUseClientMode(clientSide);
            SSLParameters params = engine.getSSLParameters();
            // "*" or an empty string keeps the engine's default protocols. Otherwise the value is
            // a comma list: "TLSv1.2, TLSv1.3" splits into two names, and spaces around the comma
            // are dropped.
            if (!"*".equals(protocols) && !protocols.isEmpty())
                params.setProtocols(protocols.split("\\s*,\\s*"));
            // ALPN names use the same comma-list form as protocols.
            if (!alpnExtension.isEmpty())
                params.setApplicationProtocols(alpnExtension.split("\\s*,\\s*"));
            engine.setSSLParameters(params);
            engine.beginHandshake();
            // In client mode this makes the engine wrap its first handshake record and hand it to
            // onPacket. A server engine waits to unwrap, and with peerIn empty the loop ends until
            // peer bytes arrive.
            process(null);
        } catch (Exception e) {
            // Failures here go to fail, which can report them because connection was set above.
            fail(e);
        }
    }

    public void write(byte[] data, int offset, int length) {
        write(data, offset, length, 0);
    }

    /**
     * Takes plaintext to send, or with FROM_PEER the bytes received from the peer.
     */
    public synchronized void write(byte[] data, int offset, int length, int flags) {
        try {
            if ((flags & FROM_PEER) != 0) {
                // Builds a new buffer of the unread bytes plus the new ones and flips it for
                // reading: 5 bytes left over and 100 new give a buffer of 105.
                ByteBuffer grown = ByteBuffer.allocate(peerIn.remaining() + length);
                grown.put(peerIn).put(data, offset, length).flip();
                peerIn = grown;
                // Passing appQueued lets plaintext that waited through the handshake go out in the
                // same loop once unwrapping completes the handshake.
                process(appQueued);
            } else {
                ByteBuffer grown = ByteBuffer.allocate(appQueued.remaining() + length);
                grown.put(appQueued).put(data, offset, length).flip();
                appQueued = grown;
                process(appQueued);
            }
        } catch (Exception e) {
            fail(e);
        }
    }

    /** The application protocol the peer chose (ALPN), or "". */
    public String getAlpn() {
        // engine is null before start, and the engine gives null when no protocol was agreed; both
        // give "".
        String alpn = engine == null ? null : engine.getApplicationProtocol();
        return alpn == null ? "" : alpn;
    }

    /** The negotiated session: protocol, cipher suite and (before TLS 1.3) key exchange. */
    public Hashtable getSecurityInfo() {
        Hashtable<String, String> info = new Hashtable<>();
        if (engine != null && connected) {
            SSLSession session = engine.getSession();
            String suite = session.getCipherSuite();
            info.put("SSLNegotiatedProtocol", session.getProtocol());
            info.put("SSLNegotiatedCipherSuite", suite);
            // The key exchange is cut from the suite name: TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256
            // gives ECDHE_RSA. TLS 1.3 names such as TLS_AES_128_GCM_SHA256 have no _WITH_, so
            // they add no entry.
            int with = suite.indexOf("_WITH_");
            if (suite.startsWith("TLS_") && with > 4)
                info.put("SSLNegotiatedKeyExchange", suite.substring(4, with));
        }
        return info;
    }

    private void process(ByteBuffer appOut) throws SSLException {
        SSLSession session = engine.getSession();
        // Both buffers are sized from the session and reused on every round of the loop.
        ByteBuffer netOut = ByteBuffer.allocate(session.getPacketBufferSize());
        ByteBuffer appIn = ByteBuffer.allocate(session.getApplicationBufferSize());
        boolean progress = true;
        // Each round takes one step chosen from the handshake status. The loop ends after a step
        // that ran no tasks and either moved no bytes or had a status other than OK, such as
        // BUFFER_UNDERFLOW when only part of a record has arrived.
        while (progress) {
            progress = false;
            SSLEngineResult.HandshakeStatus status = engine.getHandshakeStatus();
            if (status == SSLEngineResult.HandshakeStatus.NEED_TASK) {
                Runnable task;
                // All delegated tasks run on this thread before the status is read again.
                while ((task = engine.getDelegatedTask()) != null)
                    task.run();
                progress = true;
                continue;
            }
            boolean handshaking = status != SSLEngineResult.HandshakeStatus.NOT_HANDSHAKING;
            // Wraps when the engine asks for it, or after the handshake when plaintext is waiting.
            if (status == SSLEngineResult.HandshakeStatus.NEED_WRAP
                    || (!handshaking && appOut != null && appOut.hasRemaining())) {
                netOut.clear();
                // wrap needs a source buffer, so an empty one is given when there is no plaintext.
                SSLEngineResult result = engine.wrap(appOut == null ? ByteBuffer.allocate(0) : appOut, netOut);
                netOut.flip();
                if (netOut.hasRemaining())
                    listener.onPacket(netOut.array(), 0, netOut.limit(), netOut.get(0) & 0xff, 0);
                finished(result);
                progress = result.getStatus() == SSLEngineResult.Status.OK
                        && (result.bytesProduced() > 0 || result.bytesConsumed() > 0);
                continue;
            }
            // Unwraps only when peer bytes are waiting and the engine isn't asking to wrap first.
            if (peerIn.hasRemaining() && status != SSLEngineResult.HandshakeStatus.NEED_WRAP) {
                appIn.clear();
                SSLEngineResult result = engine.unwrap(peerIn, appIn);
                appIn.flip();
                if (appIn.hasRemaining())
                    listener.receive(appIn.array(), 0, appIn.limit());
                finished(result);
                // CLOSED means the peer's inbound side ended; closed sends this side's closing
                // record and reports the disconnect, and nothing more is processed.
                if (result.getStatus() == SSLEngineResult.Status.CLOSED) {
                    closed();
                    return;
                }
                progress = result.getStatus() == SSLEngineResult.Status.OK
                        && (result.bytesProduced() > 0 || result.bytesConsumed() > 0);
            }
        }
    }

    private void finished(SSLEngineResult result) {
        // The connected check makes onConnect run only once per start, even if FINISHED is
        // reported again.
        if (result.getHandshakeStatus() == SSLEngineResult.HandshakeStatus.FINISHED && !connected) {
            connected = true;
            if (debugEnabled)
                listener.onDebug("Handshake finished: " + engine.getSession().getProtocol() + " "
                        + engine.getSession().getCipherSuite());
            connection.onConnect();
        }
    }

    private void closed() throws SSLException {
        // closeOutbound followed by process(null) makes the engine wrap its close_notify, which
        // onPacket receives before onDisconnect is called.
        engine.closeOutbound();
        process(null);
        connected = false;
        connection.onDisconnect();
    }

    private void fail(Exception e) {
        // Errors reach the connection as a KeyException. Before start has set a connection, the
        // error is thrown to the caller instead.
        KeyException error = e instanceof KeyException ? (KeyException) e : new KeyException(e);
        if (connection != null)
            connection.onError(error);
        else
            throw error;
    }

    /**
     * Checks the peer's chain against the JDK's trusted certificates and gives the result to the
     * listener (onInfo), which may accept the certificate. An unaccepted server certificate fails,
     * and with VerifyPeer an unaccepted client certificate too.
     */
    private final class PeerCheck extends X509ExtendedTrustManager {
        private final X509TrustManager trusted;

        PeerCheck() throws Exception {
            // Initialising with a null key store gives the platform's default trusted
            // certificates.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((java.security.KeyStore) null);
            X509TrustManager found = null;
            // When the factory returns several X509 trust managers, the last one is kept.
            for (TrustManager manager : factory.getTrustManagers())
                if (manager instanceof X509TrustManager)
                    found = (X509TrustManager) manager;
            trusted = found;
        }

        private void check(X509Certificate[] chain, String authType, SSLEngine sslEngine, boolean server)
                throws CertificateException {
            // An array so that onInfo can set verified[0] to true and accept a chain the platform
            // rejected.
            boolean[] verified = { false };
            try {
                if (server)
                    trusted.checkServerTrusted(chain, authType);
                else
                    trusted.checkClientTrusted(chain, authType);
                verified[0] = true;
            } catch (CertificateException e) {
                verified[0] = false;
            }
            SSLSession session = sslEngine == null ? null : sslEngine.getHandshakeSession();
            String suite = session == null ? "" : session.getCipherSuite();
            String protocol = session == null ? "" : session.getProtocol();
            // chain[0] is the peer's own certificate, passed DER-encoded. Suite and protocol are
            // empty when there is no engine handshake session, as in the socket and two-argument
            // overloads.
            listener.onInfo(chain[0].getEncoded(), suite, protocol, protocol + " " + suite, verified);
            // A server's certificate must end up verified. A client's certificate must be verified
            // only when verifyPeer is set; otherwise it is reported and the handshake goes on.
            if ((server || verifyPeer) && !verified[0])
                throw new CertificateException("The peer certificate is not trusted.");
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine sslEngine) throws CertificateException {
            check(chain, authType, sslEngine, true);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine sslEngine) throws CertificateException {
            check(chain, authType, sslEngine, false);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
            check(chain, authType, null, true);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
            check(chain, authType, null, false);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            check(chain, authType, null, true);
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            check(chain, authType, null, false);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return trusted.getAcceptedIssuers();
        }
    }

    public void setVerifyPeer(boolean verifyPeer) { this.verifyPeer = verifyPeer; }

    /**
     * "*" (the default) keeps the engine's default protocol list.
     */
    public void setProtocols(String protocols) { this.protocols = protocols; }

    public void setSignatureAlgorithms(String signatureAlgorithms) { this.signatureAlgorithms = signatureAlgorithms; }

    public void setEcdheGroups(String ecdheGroups) { this.ecdheGroups = ecdheGroups; }

    public void setNamedGroups(String namedGroups) { this.namedGroups = namedGroups; }

    public void setSignatureSchemes(String signatureSchemes) { this.signatureSchemes = signatureSchemes; }

    public void setSupportedGroups(String supportedGroups) { this.supportedGroups = supportedGroups; }

    public void setMaxRecordSize(int maxRecordSize) { this.maxRecordSize = maxRecordSize; }

    public void setCertificate(Certificate certificate) { this.certificate = certificate; }

    public void setAllowPlatformAes(boolean allowPlatformAes) { this.allowPlatformAes = allowPlatformAes; }

    public void setAllowWeakDhKeys(boolean allowWeakDhKeys) { this.allowWeakDhKeys = allowWeakDhKeys; }

    public void setReuseSession(boolean reuseSession) { this.reuseSession = reuseSession; }

    public void setIncludeCertChain(boolean includeCertChain) { this.includeCertChain = includeCertChain; }

    public void setLogPackets(boolean logPackets) { this.logPackets = logPackets; }

    public void setDebugEnabled(boolean debugEnabled) { this.debugEnabled = debugEnabled; }

    public void setEnableRenegotiation(boolean enableRenegotiation) { this.enableRenegotiation = enableRenegotiation; }

    public void setPreferredDhBits(int preferredDhBits) { this.preferredDhBits = preferredDhBits; }

    public void setAlpnExtension(String alpnExtension) { this.alpnExtension = alpnExtension; }

    public void setCaCertFilePaths(String caCertFilePaths) { this.caCertFilePaths = caCertFilePaths; }

    public void setServerCaCerts(String serverCaCerts) { this.serverCaCerts = serverCaCerts; }

    public void setKeyStore(KeyStoreConfig keyStore) { this.keyStore = keyStore; }

    public void setSslCaCerts(String sslCaCerts) { this.sslCaCerts = sslCaCerts; }

    /**
     * null becomes "", which start reads as having no host name.
     */
    public void setHostName(String hostName) { this.hostName = hostName == null ? "" : hostName; }
}
