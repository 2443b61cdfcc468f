package SolraRex;

/**
 * A token store kept by a provider of the user's: an OAuthSettingsLocation of the form
 * externalToken://&lt;class name&gt; names a class on the class path with a public constructor
 * without arguments and a public method getStore(String) that returns the store object (see
 * ReflectiveKeyStore) for a location; the store asked for is the one of the whole location.
 */
public final class ProviderTokenStore {
    private static final String PREFIX = "externalToken://";

    private ProviderTokenStore() {
    }

    /**
     * True when the location is an externalToken:// location whose class can be loaded.
     */
    public static boolean handles(String url) {
        String className = className(url);
        if (className == null) {
            return false;
        }
        try {
            // Loading runs the class's static initializers. One that fails is a LinkageError, so
            // the location then reads as not handled.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }

    /**
     * The store of the location, from a new instance of its provider class.
     */
    public static KeyStore create(Configuration connection, String url) throws Exception {
        String className = className(url);
        if (className == null) {
            // A blank or non-externalToken location names no provider.
            throw ErrorFactory.createMessageException(0, "{0} names no token store provider.", ErrorCategory.OAUTH, url);
        }
        // A new provider instance is made on every call. It needs a public constructor without
        // arguments.
        Object provider = Class.forName(className).getConstructor().newInstance();
        // The whole location is passed to getStore, not just the part after the class name.
        return new KeyStoreWrapper(provider).getStoreByName(url);
    }

    private static String className(String url) {
        if (url == null || !url.startsWith(PREFIX)) {
            return null;
        }
        String rest = url.substring(PREFIX.length());
        int slash = rest.indexOf('/');
        String className = (slash >= 0 ? rest.substring(0, slash) : rest).trim();
        return className.isEmpty() ? null : className;
    }
}
