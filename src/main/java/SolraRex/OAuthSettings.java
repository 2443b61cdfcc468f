package SolraRex;

/**
 * The OAuth end points and client of a service: for OAuth 1.0 the request token, authorization
 * and access token URLs, for OAuth 2.0 the authorization and token URLs. Without a client id of
 * its own the connection uses the preset client (presetIdValue and presetKeyValue, kept encrypted).
 */
public class OAuthSettings {
    /** The OAuth version of the settings. */
    public enum OAuthType {
        OAUTH1,
        OAUTH2
    }

    /**
     * By default the settings are OAuth 1.0, with no URLs and with the preset client turned off.
     */
    protected OAuthType oauthType = OAuthType.OAUTH1;
    protected String requestTokenUrl = null;
    protected String authorizeUrl = null;
    protected String tokenUrl = null;
    protected boolean usePreset = false;
    protected String presetIdValue = null;
    protected String presetKeyValue = null;
}
