package SolraRex;

/**
 * The settings of a component, with the mode they are read in and whether they are in use.
 */
class ConfigCollection {
    private final Object owner;
    private final Object root;
    /**
     * A new collection has mode 0 and is not in use until setEnabled(true).
     */
    private int mode = 0;
    private boolean enabled = false;

    public ConfigCollection(Object owner, Object root) {
        this.owner = owner;
        this.root = root;
    }

    /**
     * The setters return this so that calls can be chained.
     */
    public ConfigCollection setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public ConfigCollection setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
