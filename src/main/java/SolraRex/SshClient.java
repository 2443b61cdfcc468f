/*
 * Wraps an SshConnection and relays each of its callbacks to an optional SshListener, ignoring
 * them when none is set. The constructor builds the connection with itself, or a supplied callback
 * object, as callback target. It then applies defaults while the configuring flag is set: debug
 * off, empty credentials and host, zero retries, strict host-key checking off, verbosity 2,
 * compression none or zlib, a fixed cipher list, empty MAC and key-exchange lists, port 22, idle
 * timeout 0 and connect timeout 60.
 */
package SolraRex;

public class SshClient implements ExtendedHandler {

    private SshConnection conn = null;
    private SshListener listen = null;

    public SshClient() {
        this(null);
    }

    public SshClient(SshListener listener) {
        this(listener, null);
    }

    public SshClient(SshListener listener, Object cb) {

        this.listen = listener;
        try {
            // A null cb makes this object the callback target; a supplied cb replaces it.
            this.conn = new SshConnection(this, cb == null ? this : cb);
            conn.configuring = true;
			
                    conn.setDebug(false);
                    conn.setUsername("");
                    conn.setRetries(0);
                    conn.setStrictHostKey(false);
                    conn.setPassword("");
                    // After the verbosity, the compression, cipher and MAC lists are set through
                    // casts to AlgorithmConfig. A connection that did not implement it would throw
                    // ClassCastException, which the KeyException catch does not handle.
                    conn.setVerbosity(2);
                    ((AlgorithmConfig)conn).setCompressionAlgorithms("none,zlib");
                    ((AlgorithmConfig)conn).setCipherAlgorithms("aes256-ctr,aes192-ctr,aes128-ctr,3des-ctr,aes256-gcm@openssh.com,aes128-gcm@openssh.com,chacha20-poly1305@openssh.com");
                    ((AlgorithmConfig)conn).setMacAlgorithms("");
                    // A KeyException from any setter skips the remaining defaults without any
                    // report, because the catch is empty.
                    conn.setKexAlgorithms("");
                    conn.setPort(22);
                    conn.setHost("");
                    conn.setIdleTimeout(0L);
                    conn.setConnectTimeout(60);
        } catch (KeyException ke){
		
        }
        // Cleared after the defaults whether or not a setter failed.
        conn.configuring = false;
    }

    public String decodeValue(String input) {
        try {
            // A KeyException from decode surfaces as the unchecked SshRuntimeException.
            return conn.decode(input);
        } catch (KeyException e) {
            throw new SshRuntimeException(e);
        }
    }

    /**
     * Each forward method passes its arguments unchanged to the listener method of the same name
     * and does nothing when the listener is null.
     */
    @Override
    public void forwardStatus(int statuscode, String description) {
        if (listen != null) {
            listen.forwardStatus(statuscode, description);
        }
    } 

    @Override
    public void forwardServerInfo(String banner, int NetsuiteVersion, String SoftwareVersion) {
        if (listen != null) {
            listen.forwardServerInfo(banner, NetsuiteVersion, SoftwareVersion);
        }
    } 

    @Override
    public void forwardFileAttributes(String filename, String permissions, boolean setting, long filesize, String owner, boolean setting2) {
        if (listen != null) {
            listen.forwardFileAttributes(filename, permissions, setting, filesize, owner, setting2);
        }
    } 

    @Override
    public void forwardDebug(int tracelevel, String message) {
        if (listen != null) {
            listen.forwardDebug(tracelevel, message);
        }
    } 

    @Override
    public void forwardMessage(int errorcode, String errorcodedescription, String urn) {
        if (listen != null) {
            listen.forwardMessage(errorcode, errorcodedescription, urn);
        }
    } 

    @Override
    public void forwardDetails(int errorcode, String urn, String parametername, String description) {
        if (listen != null) {
            listen.forwardDetails(errorcode, urn, parametername, description);
        }
    } 

    @Override
    public void forwardRequest(int algorithmtype, String algorithm, String guildancestatus) {
        if (listen != null) {
            listen.forwardRequest(algorithmtype, algorithm, guildancestatus);
        }
    } 

    /**
     * The names array is handed over as it is, so the listener and the caller share it.
     */
    @Override
    public void forwardNames(String[] names) {
        if (listen != null) {
            listen.forwardNames(names);
        }
    } 

    @Override
    public void forwardAuthPrompt(String type, String serverauthname, String serverauthinstruction, String[] prompts, boolean echo) {
        if (listen != null) {
            listen.forwardAuthPrompt(type, serverauthname, serverauthinstruction, prompts, echo);
        }
    } 

    /**
     * accept is passed by reference, so any element the listener sets is visible to the caller
     * after this returns.
     */
    @Override
    public void forwardKeyboardPrompt(byte[] data, String username, String servername, String displayname, String proposedusername, String prompt, boolean[] accept) {
        if (listen != null) {
            listen.forwardKeyboardPrompt(data, username, servername, displayname, proposedusername, prompt, accept);
        }
    } 

    @Override
    public void forwardWarning(String errormessage) {
        if (listen != null) {
            listen.forwardWarning(errormessage);
        }
    } 

    @Override
    public void forwardFailure(int errorcode, String errorcodedescription, String urn) {
        if (listen != null) {
            listen.forwardFailure(errorcode, errorcodedescription, urn);
        }
    } 

    /**
     * data and flags are passed by reference, so any change the listener makes to their elements
     * reaches the caller.
     */
    @Override
    public void forwardChunk(int securityflags, String filename, String filetype, long originaldatasize, int isPrint, byte[] data, boolean[] flags) {
        if (listen != null) {
            listen.forwardChunk(securityflags, filename, filetype, originaldatasize, isPrint, data, flags);
        }
    } 
}
