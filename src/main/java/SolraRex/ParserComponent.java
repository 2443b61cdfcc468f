package SolraRex;

/**
 * The settings of the parser component a ParserForwarder wraps. The engine that would carry out a
 * command or answer a configuration query is not part of this library, so send and config refuse.
 */
class ParserComponent {
    private final Object owner;
    private final Object parent;
    public boolean initializing = false;
    private boolean enabled = false;
    private int mode = 0;
    private String name = "";
    private int index = 0;
    private int timeout = 0;

    public ParserComponent(Object owner, Object parent) {
        this.owner = owner;
        this.parent = parent;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Always throws, whatever the message, so every caller must handle KeyException.
     */
    public void send(CommandMessage message) throws KeyException {
        throw new KeyException("No parser engine is available to send the command.");
    }

    /**
     * Always throws as well; the path only appears in the message.
     */
    public String config(String path) throws KeyException {
        throw new KeyException("No parser engine is available to read " + path + ".");
    }
}
