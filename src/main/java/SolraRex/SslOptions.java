/*
 * Holds TLS settings for one side of a connection and hands them to an SslPortFilter, which it
 * creates on the first start() and then receives events from. Settings come from the plain
 * setters, from initDefaults() and from the named properties handled in getProperty(). Each time
 * start() runs, applyConfig() copies all of them onto the filter, so a change takes effect at the
 * next start. Writes need start() to have run. Filter events arrive through the connection and
 * protocol listener methods and become open, close, data, peer data, alert, info and debug
 * notices, which reach the owner only if it implements SslCallback.
 */
package SolraRex;

import java.util.Hashtable;

/**
 * Provides SSL connection between client and server.
 */
public class SslOptions extends ProtocolBase implements ConnectionListener, ProtocolListener
{
    /**
     * Null until the first start(); write() throws and the filter-backed property reads return
     * empty while it is null.
     */
    private SslPortFilter portFilter;
    /**
     * Decides whether certificate info goes out through onInfo or onServerInfo, and is passed to
     * the filter only when the filter is constructed.
     */
    private boolean clientSide;
    private boolean verifyPeer;
    private String protocols;
    private String signatureAlgorithms;
    private String ecdheGroups;
    private String namedGroups;
    private String signatureSchemes;
    private String supportedGroups;
    private int maxRecordSize;
    private Certificate certificate;
    private Certificate peerCertificate;
    private boolean connected;
    /**
     * Stays null when the owner is not an SslCallback, and then every event is dropped.
     */
    private SslCallback listener = null;
    private boolean allowPlatformAes = true;
    private boolean allowWeakDhKeys = false;
    private boolean reuseSession = false;
    private boolean includeCertChain = false;
    private boolean logPackets = false;
    private boolean debugEnabled = false;
    private boolean enableRenegotiation = true;
    private int preferredDhBits = 2048;
    /**
     * Like clientSide, this is used only when the filter is constructed, so later changes do not
     * reach a filter that already exists.
     */
    private int securityFlags = 0;
    private String alpnExtension = "";
    /**
     * A semicolon-separated list of CA bundle file paths, handed to the filter as a single string.
     */
    private String caCertFilePaths = "/etc/ssl/ca-bundle.pem;/etc/pki/tls/certs/ca-bundle.crt;/etc/ssl/certs/ca-certificates.crt;/etc/pki/tls/cacert.pem";
    private String serverCaCerts = "";
    private KeyStoreConfig keyStore = new KeyStoreConfig();
    private String sslCaCerts = "";
    private String hostName = "";

    
    /**
     * The caller goes to the base class, and the owner is kept as the listener only when it
     * implements SslCallback.
     */
    public SslOptions(Object owner, Object caller)
    {
        super(caller);
        if (owner instanceof SslCallback)
            listener = (SslCallback)owner;
        this.initDefaults();
    }

    public void setClientMode(boolean clientMode)
    {
        this.clientSide = clientMode;
    }

    public void setVerifyPeer(boolean verifyPeer)
    {
        this.verifyPeer = verifyPeer;
    }

    public void setProtocols(String protocols)
    {
        this.protocols = protocols;
    }

    public void setSignatureAlgorithms(String signatureAlgorithms)
    {
        this.signatureAlgorithms = signatureAlgorithms;
    }

    public void setEcdheGroups(String ecdheGroups)
    {
        this.ecdheGroups = ecdheGroups;
    }

    public void setNamedGroups(String namedGroups)
    {
        this.namedGroups = namedGroups;
    }

    public void setSignatureSchemes(String signatureSchemes)
    {
        this.signatureSchemes = signatureSchemes;
    }

    public void setSupportedGroups(String supportedGroups)
    {
        this.supportedGroups = supportedGroups;
    }

    public void setMaxRecordSize(int maxRecordSize)
    {
        this.maxRecordSize = maxRecordSize;
    }

    public void setCertificate(Certificate certificate)
    {
        this.certificate = certificate;
    }
    
    /**
     * Resets the handshake settings, record size, both certificates and the connected flag. The
     * property-backed fields, such as allowPlatformAes, the CA paths and hostName, keep their
     * values. Protocols "*" and the comma-separated algorithm and group lists are the starting
     * values pushed to the filter.
     */
    public void initDefaults()
    {
        this.clientSide = true;
        this.verifyPeer = false;
        this.protocols = "*";
        this.signatureAlgorithms = "sha512-ecdsa,sha512-rsa,sha512-dsa,sha384-ecdsa,sha384-rsa,sha384-dsa,sha256-ecdsa,sha256-rsa,sha256-dsa,sha224-ecdsa,sha224-rsa,sha224-dsa,sha1-ecdsa,sha1-rsa,sha1-dsa";
        this.ecdheGroups = "ecdhe_secp256r1,ecdhe_secp384r1,ecdhe_secp521r1";
        this.namedGroups = "ecdhe_x25519,ecdhe_secp256r1,ecdhe_secp384r1,ffdhe_2048,ffdhe_3072";
        this.signatureSchemes = "rsa_pss_sha256,rsa_pss_sha384,rsa_pss_sha512,rsa_pkcs1_sha256,rsa_pkcs1_sha384,rsa_pkcs1_sha512,ecdsa_secp256r1_sha256,ecdsa_secp384r1_sha384,ecdsa_secp521r1_sha512,ed25519,ed448";
        this.supportedGroups = "ecdhe_x25519,ecdhe_x448,ecdhe_secp256r1,ecdhe_secp384r1,ecdhe_secp521r1,ffdhe_2048,ffdhe_3072,ffdhe_4096,ffdhe_6144,ffdhe_8192,x25519_mlkem_768,secp256r1_mlkem_768,secp384r1_mlkem_1024,mlkem_512,mlkem_768,mlkem_1024";
        this.maxRecordSize = 65535;
        this.connected = false;
        this.certificate = null;
        this.peerCertificate = null;
    }

    /**
     * Configuration has to be copied onto the filter before it starts, and this is the only place
     * applyConfig() runs.
     */
    public void start()
    {
        applyConfig();
        portFilter.start(this);
    }

    /**
     * Both write overloads throw KeyException, rather than touching a null filter, when start()
     * has not run.
     */
    public void write(byte[] data, int offset, int length, int flags)
    {
        checkInitialized();
        portFilter.write(data, offset, length, flags);
    }

    public void write(byte[] data, int offset, int length)
    {
        checkInitialized();
        portFilter.write(data, offset, length);
    }

    /**
     * Handles reads and writes of the named SSL properties. A read returns the current value as
     * text. A write parses the new value and then falls through to return an empty string. Any
     * name not matched here goes to the base class.
     */
    @Override
    protected String getProperty(PropertyAccessor prop) throws KeyException
    {
        if (prop.matches("AllowPlatformAES"))
        {
            if (prop.isRead())
                return "" + this.allowPlatformAes;
            this.allowPlatformAes = prop.readBoolean();
        }
        else if (prop.matches("AllowWeakDHKeys"))
        {
            if (prop.isRead())
                return "" + this.allowWeakDhKeys;
            this.allowWeakDhKeys = prop.readBoolean();
        }
        else if (prop.matches("ReuseSSLSession"))
        {
            if (prop.isRead())
                return "" + this.reuseSession;
            this.reuseSession = prop.readBoolean();
        }
        else if (prop.matches("SSLIncludeCertChain"))
        {
            if (prop.isRead())
                return "" + this.includeCertChain;
            this.includeCertChain = prop.readBoolean();
        }
        else if (prop.matches("LogSSLPackets"))
        {
            if (prop.isRead())
                return "" + this.logPackets;
            this.logPackets = prop.readBoolean();
        }
        else if (prop.matches("DebugEnabled"))
        {
            if (prop.isRead())
                return "" + this.debugEnabled;
            this.debugEnabled = prop.readBoolean();
        }
        else if (prop.matches("EnableRenegotiation"))
        {
            if (prop.isRead())
                return "" + this.enableRenegotiation;
            this.enableRenegotiation = prop.readBoolean();
        }
        else if (prop.matches("PreferredDHGroupBits"))
        {
            if (prop.isRead())
                return "" + this.preferredDhBits;
            this.preferredDhBits = prop.readInt();
        }
        else if (prop.matches("SSLSecurityFlags"))
        {
            if (prop.isRead())
                return "" + securityFlags;
            this.securityFlags = prop.readInt();
        }
        else if (prop.matches("ALPNExtension"))
        {
            if (prop.isRead())
                return alpnExtension;
            this.alpnExtension = prop.readString();
        }
        else if (prop.matches("RecvALPNExtension") && prop.isRead())
        {
            // RecvALPNExtension is read-only: a write fails the isRead() test and ends up in the
            // base class. Before start() it reads as empty.
            if (this.portFilter != null)
                return this.portFilter.getAlpn();
            return "";
        }
        else if (prop.matches("CACertFilePaths"))
        {
            if (prop.isRead())
                return caCertFilePaths;
            this.caCertFilePaths = prop.readString();
        }
        else if (prop.matches("SSLServerCACerts"))
        {
            if (prop.isRead())
                return serverCaCerts;
            this.serverCaCerts = prop.readString();
        }
        else if (prop.matches("SSLCACerts"))
        {
            if (prop.isRead())
                return sslCaCerts;
            this.sslCaCerts = prop.readString();
        }
        else if (prop.matches("HostName"))
        {
            if (prop.isRead())
                return hostName;
            this.hostName = prop.readString();
        }
        else if (prop.matches("CheckTrustedAuthType") && prop.isRead())
        {            
            // CheckTrustedAuthType is also read-only. It reports the negotiated key exchange from
            // the filter's security info, or empty when there is no filter or no such entry.
            if (this.portFilter != null)
            {
                Hashtable results = this.portFilter.getSecurityInfo();
                if (results.containsKey("SSLNegotiatedKeyExchange"))
                    return (String)AttributeUtil.get(results, "SSLNegotiatedKeyExchange");
            }
            return "";
        }
        else
            return super.getProperty(prop);
        return "";
    }

    private void checkInitialized()
    {
        if (this.portFilter == null)
           throw new KeyException("SSLPortFilter is not Initialized. Please call StartSSL first.");
    }

    /**
     * Creates the filter only once and registers this object as its listener, then sets every
     * option again, so a second start() reapplies changed values to the same filter.
     */
    private void applyConfig()
    {
        if (this.portFilter == null)
        {
            this.portFilter = new SslPortFilter(clientSide, securityFlags);
            this.portFilter.setListener(this);
        }
        this.portFilter.setVerifyPeer(verifyPeer);
        this.portFilter.setProtocols(protocols);
        this.portFilter.setSignatureAlgorithms(signatureAlgorithms);
        this.portFilter.setEcdheGroups(ecdheGroups);
        this.portFilter.setNamedGroups(namedGroups);
        this.portFilter.setSignatureSchemes(signatureSchemes);
        this.portFilter.setSupportedGroups(supportedGroups);
        this.portFilter.setMaxRecordSize(maxRecordSize);
        this.portFilter.setCertificate(certificate);
        this.portFilter.setAllowPlatformAes(allowPlatformAes);
        this.portFilter.setAllowWeakDhKeys(allowWeakDhKeys);
        this.portFilter.setReuseSession(reuseSession);
        this.portFilter.setIncludeCertChain(includeCertChain);
        this.portFilter.setLogPackets(logPackets);
        this.portFilter.setDebugEnabled(debugEnabled);
        this.portFilter.setEnableRenegotiation(enableRenegotiation);
        this.portFilter.setPreferredDhBits(preferredDhBits);
        this.portFilter.setAlpnExtension(alpnExtension);
        this.portFilter.setCaCertFilePaths(caCertFilePaths);
        this.portFilter.setServerCaCerts(serverCaCerts);
        this.portFilter.setKeyStore(keyStore);
        this.portFilter.setSslCaCerts(sslCaCerts);
        this.portFilter.setHostName(hostName);
    }

    @Override
    public void onAlert(int errorCode, String text)
    {
        if (this.listener != null)
            this.listener.onAlert(errorCode, text);
     }

    public void onData(byte[] data, int offset, int length)
    {
        if (this.listener != null)
            this.listener.onData(data, offset, length);
    }

    public void onPeerData(byte[] data, int offset, int length)
    {
        if (this.listener != null)
            this.listener.onPeerData(data, offset, length);
    }

    public void onOpen()
    {
        this.connected = true;
        if (this.listener != null)
            this.listener.onOpen();
    }

    public void onClose()
    {
        this.connected = false;
        if (this.listener != null)
            this.listener.onClose();
    }

    /**
     * Before the certificate info is passed on, an unverified peer certificate is marked verified
     * when its bytes equal a non-empty stored peerCertificate. Because verified is a one-element
     * array, this change reaches the caller.
     */
    @Override
    public void onInfo(byte[] peerCertificate, String cipherName, String cipherProtocol, String cipherDescription, boolean[] verified)
    {
        if (this.listener != null)
        {
            if (this.peerCertificate != null && !verified[0])
            {
                byte[] ourCertificate = this.peerCertificate.toBytes();
                if(ourCertificate.length > 0 && java.util.Arrays.equals(ourCertificate, peerCertificate)) verified[0] = true;
            }
            // Client mode reports through onInfo and server mode through onServerInfo.
            if (this.clientSide)
                this.listener.onInfo(peerCertificate, cipherName, cipherProtocol, cipherDescription, verified);
            else
                this.listener.onServerInfo(peerCertificate, cipherName, cipherProtocol, cipherDescription, verified);
        }
    }

    @Override
    public void onDebug(String message)
    {
        if (this.listener != null)
           this.listener.onDebug(message);
    }

    /**
     * Received data goes to the listener as onData; returning length reports the whole range as
     * consumed.
     */
    @Override
    public int receive(byte[] data, int offset, int length) throws KeyException
    {
        this.onData(data, offset, length);
        return length;
    }

    /**
     * Ignored; data reaches the listener through receive() and onPacket() instead.
     */
    @Override
    public void onBytes(byte[] data)
    {
    }

    /**
     * Packet type and options are dropped; only the bytes go on as peer data.
     */
    @Override
    public void onPacket(byte[] data, int offset, int length, int type, int options) throws KeyException
    {
        this.onPeerData(data, offset, length);
    }

    /**
     * Errors become alerts carrying the exception's code and message.
     */
    @Override
    public void onError(KeyException ex)
    {
        this.onAlert(ex.getCode(), ex.getMessage());
    }

    /**
     * Connecting marks the object as connected and notifies onOpen.
     */
    @Override
    public void onConnect()
    {
        this.onOpen();

    }

    @Override
    public void onSecureChanged(boolean enabled)
    {
        // A loss of secure state is reported to the listener as a close.
        if (!enabled)
            this.onClose();

    }

    /**
     * A disconnect is handled by the inherited done(), not by onClose().
     */
    @Override
    public void onDisconnect()
    {
        done();   
    }
}
