package SolraRex;

/**
 * The settings of the text translation component a DelegatingListener owns. The engine that would
 * translate text is not part of this library, so translate refuses.
 */
class ConfiguredPair {
    private final Object owner;
    private final Object source;
    public boolean initializing = false;
    private boolean enabled = false;
    private int level = 0;
    /**
     * Prefix and suffix start out empty rather than null.
     */
    private String prefix = "";
    private String suffix = "";

    public ConfiguredPair(Object owner, Object source) {
        this.owner = owner;
        this.source = source;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String translate(String text) throws KeyException {
        // This throws whatever enabled, level, prefix and suffix are set to.
        throw new KeyException("No translation engine is available.");
    }
}
