package SolraRex;

class DefaultSettings extends TypedValue {

    /**
     * Passes fixed values to the base configuration and then overrides the indent.
     */
    public DefaultSettings() {
        init(23, 4, false);
        this.indent = 3;
    }
}
