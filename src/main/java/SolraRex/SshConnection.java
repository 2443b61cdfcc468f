package SolraRex;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import org.apache.sshd.client.ClientBuilder;
import org.apache.sshd.client.keyverifier.AcceptAllServerKeyVerifier;
import org.apache.sshd.client.keyverifier.RejectAllServerKeyVerifier;
import org.apache.sshd.client.session.ClientSession;
import org.apache.sshd.common.NamedFactory;
import org.apache.sshd.common.cipher.BuiltinCiphers;
import org.apache.sshd.common.compression.BuiltinCompressions;
import org.apache.sshd.common.kex.BuiltinDHFactories;
import org.apache.sshd.common.mac.BuiltinMacs;
import org.apache.sshd.core.CoreModuleProperties;

/**
 * The SSH connection behind SshClient: its settings, and the connection itself, which the SSH
 * library (Apache MINA SSHD) makes. Sign-in is by password; a command runs in an exec channel.
 */
class SshConnection extends AlgorithmConfig {
    /** Set while the client applies its defaults. */
    boolean configuring = false;

    private final BaseHandler callbacks;
    private final Object owner;
    private boolean debug = false;
    private String username = "";
    private String password = "";
    private int retries = 0;
    private boolean strictHostKey = false;
    private int verbosity = 1;
    private String kexAlgorithms = "";
    private int port = 22;
    private String host = "";
    private long idleTimeout = 0L;
    private int connectTimeout = 60;

    private org.apache.sshd.client.SshClient client = null;
    private ClientSession session = null;

    public SshConnection(BaseHandler callbacks, Object owner) {
        this.callbacks = callbacks;
        this.owner = owner;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setUsername(String username) {
        this.username = username == null ? "" : username;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    /** When set, a server whose host key is not known is refused; otherwise any key is accepted. */
    public void setStrictHostKey(boolean strictHostKey) {
        this.strictHostKey = strictHostKey;
    }

    public void setPassword(String password) {
        this.password = password == null ? "" : password;
    }

    public void setVerbosity(int verbosity) {
        this.verbosity = verbosity;
    }

    public void setKexAlgorithms(String algorithms) {
        this.kexAlgorithms = algorithms == null ? "" : algorithms;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setHost(String host) {
        this.host = host == null ? "" : host;
    }

    /** Seconds without traffic before the connection closes; 0 for none. */
    public void setIdleTimeout(long idleTimeout) {
        this.idleTimeout = idleTimeout;
    }

    /** Seconds to wait for the connection and the sign-in. */
    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /**
     * The component's encoded values are not decoded here: every call is refused.
     */
    public String decode(String input) throws KeyException {
        throw new KeyException(101, "Decoding values is not supported.");
    }

    /**
     * Connects to host:port and signs in with the user name and password, trying retries more
     * times when the connection fails. Errors come as KeyException.
     */
    public void connect() throws KeyException {
        // Checked before disconnect, so a missing host leaves an open session as it is.
        if (host.isEmpty()) {
            throw new KeyException(102, "No host is set.");
        }
        // A second connect first closes the old session and client.
        disconnect();
        client = ClientBuilder.builder().build();
        client.setServerKeyVerifier(strictHostKey ? RejectAllServerKeyVerifier.INSTANCE : AcceptAllServerKeyVerifier.INSTANCE);
        // Empty keeps the library's default ciphers; otherwise only the listed names the library
        // knows are used.
        if (!cipherAlgorithms.isEmpty()) {
            client.setCipherFactories(new ArrayList<>(BuiltinCiphers.parseCiphersList(cipherAlgorithms).getParsedFactories()));
        }
        if (!macAlgorithms.isEmpty()) {
            client.setMacFactories(new ArrayList<>(BuiltinMacs.parseMacsList(macAlgorithms).getParsedFactories()));
        }
        if (!compressionAlgorithms.isEmpty()) {
            client.setCompressionFactories(new ArrayList<>(BuiltinCompressions.parseCompressionsList(compressionAlgorithms).getParsedFactories()));
        }
        if (!kexAlgorithms.isEmpty()) {
            client.setKeyExchangeFactories(NamedFactory.setUpTransformedFactories(false,
                    BuiltinDHFactories.parseDHFactoriesList(kexAlgorithms).getParsedFactories(), ClientBuilder.DH2KEX));
        }
        if (idleTimeout > 0L) {
            // Set only for a positive value; 0 or less keeps the library default.
            CoreModuleProperties.IDLE_TIMEOUT.set(client, Duration.ofSeconds(idleTimeout));
        }
        // The client has to be started before connect.
        client.start();
        // 0 or less falls back to 60 seconds; the timeout applies to each connect attempt and to
        // the sign-in on its own.
        Duration timeout = Duration.ofSeconds(connectTimeout > 0 ? connectTimeout : 60);
        // retries 2 gives up to 3 attempts; 0 or a negative value gives one.
        for (int attempt = 0; ; attempt++) {
            try {
                session = client.connect(username, host, port).verify(timeout).getSession();
                break;
            } catch (IOException e) {
                if (attempt >= retries) {
                    // The client is stopped before the error is thrown, so a failed connect leaves
                    // no client running.
                    disconnect();
                    throw new KeyException(e, 103, "Could not connect to " + host + ":" + port + ": " + KeyException.describe(e));
                }
            }
        }
        // The password is offered even when empty.
        session.addPasswordIdentity(password);
        try {
            session.auth().verify(timeout);
        } catch (IOException e) {
            // A failed sign-in closes the session and client too.
            disconnect();
            throw new KeyException(e, 104, "Authentication failed: " + KeyException.describe(e));
        }
        callbacks.forwardStatus(0, "Connected to " + host + ":" + port + " as " + username);
    }

    /**
     * Runs one command on the server and returns what it wrote to standard output; a command
     * that ends with an error status fails with KeyException.
     */
    public String execute(String command) throws KeyException {
        if (session == null) {
            throw new KeyException(105, "Not connected.");
        }
        try {
            // Returns once the command ends; an error exit status comes from the library as an
            // IOException and becomes code 106.
            return session.executeRemoteCommand(command);
        } catch (IOException e) {
            throw new KeyException(e, 106, "The command failed: " + KeyException.describe(e));
        }
    }

    /** Closes the session and the client; nothing happens when not connected. */
    public void disconnect() {
        try {
            if (session != null) {
                // If close throws, client.stop is skipped; finally still drops both references.
                session.close();
            }
            if (client != null) {
                client.stop();
            }
        } catch (IOException e) {
            ResourceTracker.trace(e);
        } finally {
            // Cleared even on error, so the next connect starts anew and execute reports "Not
            // connected."
            session = null;
            client = null;
        }
    }
}
