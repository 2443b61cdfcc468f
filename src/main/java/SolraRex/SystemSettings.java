package SolraRex;

/**
 * Settings of the running system, read from the JVM's system properties (-DName=value).
 */
final class SystemSettings {
    private SystemSettings() {
    }

    /**
     * The value of the setting, or null when it is not set.
     */
    public static String get(String name) {
        // Read on each call, so a property set later at runtime is seen.
        return System.getProperty(name);
    }
}
