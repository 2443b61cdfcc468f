package SolraRex;

/**
 * The settings of the connection behind SshAuthClient: debug, retries, user name and password.
 */
class SshAuthConnection {
    /** Set while the client applies its defaults. */
    boolean configuring = false;

    private final SshAuthCallbacks callbacks;
    private final Object owner;
    private boolean debug = false;
    private int retries = 0;
    private String username = "";
    private String password = "";

    public SshAuthConnection(SshAuthCallbacks callbacks, Object owner) {
        this.callbacks = callbacks;
        this.owner = owner;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public void setUsername(String username) {
        // null becomes an empty string, so the name and password are never null.
        this.username = username == null ? "" : username;
    }

    public void setPassword(String password) {
        this.password = password == null ? "" : password;
    }

    /**
     * The component's encoded values are not decoded here: every call is refused.
     */
    public String decode(String input) throws KeyException {
        // Thrown for any input, null and empty included; code 101 is the same as in
        // SshConnection.decode.
        throw new KeyException(101, "Decoding values is not supported.");
    }
}
