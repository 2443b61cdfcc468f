package SolraRex;

/**
 * Names of the message bundles a MessageSource may be asked for.
 */
public final class ResourceBundleNames {
    public static final String DEFAULT = "default";

    /**
     * No instances; the class only holds name constants.
     */
    private ResourceBundleNames() {
    }
}
