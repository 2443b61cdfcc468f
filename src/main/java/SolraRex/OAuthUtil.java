package SolraRex;

/**
 * OAuth tests on a connection's settings.
 */
public final class OAuthUtil {
    private OAuthUtil() {
    }

    /**
     * True when the connection signs in through OAuth: AuthScheme Token (OAuth 1.0 token-based
     * authentication), OAuth or OAuthJWT.
     */
    public static boolean usesOAuth(Configuration connection) {
        String scheme = connection.getProperty("AuthScheme");
        // Scheme names are compared without regard to case.
        return StringUtil.equalsIgnoreCase(scheme, "Token") || StringUtil.equalsIgnoreCase(scheme, "OAuth")
                || StringUtil.equalsIgnoreCase(scheme, "OAuthJWT");
    }
}
