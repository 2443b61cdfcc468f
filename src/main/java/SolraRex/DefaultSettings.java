package SolraRex;

class DefaultSettings extends BaseConfig {

    /**
     * Passes fixed values to the base configuration and then overrides the variant.
     */
    public DefaultSettings() {
        configure(23, 4, false);
        this.variant = 3;
    }
}
