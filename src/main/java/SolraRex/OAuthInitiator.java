package SolraRex;

import java.util.HashMap;

/**
 * Gets the OAuth 2.0 access token of a connection when it opens, as AuthScheme and InitiateOAuth
 * say, and keeps it in the connection (OAuthAccessToken, which the SuiteQL and REST calls send as
 * a Bearer token) and in the token store of OAuthSettingsLocation (TokenStoreResolver, through
 * LazyPropertyMap).
 *
 * AuthScheme=OAuth: with InitiateOAuth=OFF the given OAuthAccessToken is used as it is. With
 * REFRESH or GETANDREFRESH the stored token (else the given one) is used while it lasts
 * (OAuthTokenTimestamp plus OAuthExpiresIn); an expired one is renewed with the refresh token
 * (RefreshOAuthAccessToken). With GETANDREFRESH and no token at all, the authorization code of
 * OAuthVerifier is turned into a token (GetOAuthAccessToken); without OAuthVerifier the connection
 * fails with the authorization URL to open (GetOAuthAuthorizationURL).
 *
 * AuthScheme=OAuthJWT: the stored token while it lasts, else a new one by the client credentials
 * grant with a JWT assertion signed with OAuthJWTCert (GetOAuthAccessToken with oauth_use_jwt).
 */
public final class OAuthInitiator {
    /** The values kept in the token store. */
    private static final String[] STORED = { "OAuthAccessToken", "OAuthRefreshToken", "OAuthExpiresIn", "OAuthTokenTimestamp" };

    private OAuthInitiator() {
    }

    /**
     * Sets OAuthAccessToken (and OAuthRefreshToken, OAuthExpiresIn, OAuthTokenTimestamp) of the
     * connection, getting or renewing the token when AuthScheme and InitiateOAuth call for it.
     */
    public static void initiate(Configuration connection) throws OperationException {
        String scheme = connection.getProperty("AuthScheme");
        boolean jwt = StringUtil.equalsIgnoreCase(scheme, "OAuthJWT");
        String initiate = StringUtil.valueOrDefault(connection.getProperty("InitiateOAuth"), "OFF").trim().toUpperCase();
        // Nothing happens unless AuthScheme is OAuthJWT, or AuthScheme is OAuth with InitiateOAuth
        // not OFF.
        if (!jwt && !(StringUtil.equalsIgnoreCase(scheme, "OAuth") && !initiate.equals("OFF"))) {
            return;
        }
        if (jwt && StringUtil.equalsIgnoreCase(connection.getProperty("Schema"), "SuiteTalk")) {
            throw ErrorFactory.createMessageException(327683, "OAuth 2.0 is not available for the SuiteTalk schema.", ErrorCategory.OAUTH);
        }
        KeyStore store = tokenStore(connection);
        String token = stored(store, connection, "OAuthAccessToken");
        String refreshToken = stored(store, connection, "OAuthRefreshToken");
        SearchResult row = null;
        // A token with no stored timestamp or lifetime counts as still valid, so it is reused.
        if (!StringUtil.isNullOrEmpty(token) && !expired(stored(store, connection, "OAuthTokenTimestamp"), stored(store, connection, "OAuthExpiresIn"))) {
            connection.set("OAuthAccessToken", token);
            connection.set("OAuthRefreshToken", refreshToken);
            return;
        }
        SearchResult inputs = new SearchResult();
        if (jwt) {
            // OAuthJWT never uses a refresh token. An expired token is always replaced by a new
            // grant.
            row = run(connection, new NetSuiteOAuthConfigurer(), inputs);
        } else if (!StringUtil.isNullOrEmpty(refreshToken)) {
            inputs.set("oauthrefreshtoken", refreshToken);
            row = run(connection, new OAuthConfigurer(), inputs);
        } else if (initiate.equals("GETANDREFRESH") && !StringUtil.isNullOrEmpty(connection.getProperty("OAuthVerifier"))) {
            row = run(connection, new NetSuiteOAuthConfigurer(), inputs);
        } else if (initiate.equals("GETANDREFRESH")) {
            // This call only builds the authorization URL. The connection then fails, and the URL
            // is carried in the message.
            SearchResult url = run(connection, new NetSuiteOAuthLogin(), inputs);
            throw ErrorFactory.createMessageException(327683,
                    "No OAuth access token is stored in OAuthSettingsLocation. Open {0} , sign in and set OAuthVerifier to the code the redirect to the CallbackURL carries.",
                    ErrorCategory.OAUTH, url.get("url"));
        } else {
            throw ErrorFactory.createMessageException(327683,
                    "InitiateOAuth=REFRESH needs an OAuthAccessToken that lasts or an OAuthRefreshToken, given or stored in OAuthSettingsLocation.", ErrorCategory.OAUTH);
        }
        // Every branch that does not set row throws, so row is never null here.
        String issued = row.get("OAuthAccessToken");
        // When the response has no new refresh token, the previous one is kept.
        String renewal = StringUtil.valueOrDefault(row.get("OAuthRefreshToken"), refreshToken);
        String expiresIn = StringUtil.valueOrDefault(row.get("OAuthExpiresIn"), "");
        // The timestamp is in milliseconds, which is the unit expired reads it in.
        String timestamp = String.valueOf(System.currentTimeMillis());
        connection.set("OAuthAccessToken", issued);
        connection.set("OAuthRefreshToken", renewal);
        connection.set("OAuthExpiresIn", expiresIn);
        connection.set("OAuthTokenTimestamp", timestamp);
        try {
            store.setProperty("OAuthAccessToken", issued);
            // Empty values are stored as null, never as empty strings.
            store.setProperty("OAuthRefreshToken", StringUtil.isNullOrEmpty(renewal) ? null : renewal);
            store.setProperty("OAuthExpiresIn", StringUtil.isNullOrEmpty(expiresIn) ? null : expiresIn);
            store.setProperty("OAuthTokenTimestamp", timestamp);
        } catch (Exception e) {
            throw ConnectorException.wrap(e, new ErrorBuilder(ErrorCategory.OAUTH, 0, "The OAuth token could not be stored in OAuthSettingsLocation: {0}"));
        }
    }

    /**
     * The inputs of an OAuth operation: the given ones with the connection's parameters
     * (NetSuiteProperties2.applyProperties: accountid, ...); with AuthScheme=OAuthJWT the client
     * credentials grant (oauth_use_jwt) and the JWT header of OAuthJWTHeaders (one name=value),
     * unless the inputs name them.
     */
    public static SearchResult inputs(Configuration connection, SearchResult given) throws OperationException {
        SearchResult inputs = new SearchResult();
        // The caller's inputs are copied into a new SearchResult, so the given result is not
        // changed here.
        StringUtil.mergeParams(given, inputs, false);
        NetSuiteProperties2.applyProperties(inputs, connection);
        if (StringUtil.equalsIgnoreCase(connection.getProperty("AuthScheme"), "OAuthJWT")) {
            if (StringUtil.isNullOrEmpty(inputs.get("oauth_use_jwt"))) {
                inputs.set("oauth_use_jwt", "true");
            }
            // Only the first '=' splits the header. "kid=a=b" gives the name "kid" and the value
            // "a=b". Without an '=', or with one at the very start, no header is added.
            String header = StringUtil.valueOrDefault(connection.getProperty("OAuthJWTHeaders"), "").trim();
            int eq = header.indexOf('=');
            if (eq > 0 && StringUtil.isNullOrEmpty(inputs.get("jwt_extraHeaderParams"))) {
                inputs.set("jwt_extraHeaderParams", header.substring(0, eq).trim());
                inputs.set("jwt_extraHeaderParamsValue", header.substring(eq + 1).trim());
            }
        }
        return inputs;
    }

    /**
     * The token store of the connection: one LazyPropertyMap over the stored values, each resolved
     * by TokenStoreResolver from OAuthSettingsLocation.
     */
    static KeyStore tokenStore(Configuration connection) {
        HashMap<String, String> names = new HashMap<String, String>();
        for (String name : STORED) {
            // All stored names point to the same OAuthSettingsLocation.
            names.put(name, StringUtil.valueOrDefault(connection.getProperty("OAuthSettingsLocation"), ""));
        }
        return new LazyPropertyMap(connection, names);
    }

    private static String stored(KeyStore store, Configuration connection, String name) throws OperationException {
        String value;
        try {
            value = store.getProperty(name);
        } catch (Exception e) {
            throw ConnectorException.wrap(e, new ErrorBuilder(ErrorCategory.OAUTH, 0, "The OAuth token could not be read from OAuthSettingsLocation: {0}"));
        }
        // A value in the store wins. If the store has none, the connection's own property is used.
        return StringUtil.isNullOrEmpty(value) ? connection.getProperty(name) : value;
    }

    /** Whether the token of that time (ms) and lifetime (s) has run out; a token of no known lifetime lasts. */
    private static boolean expired(String timestamp, String expiresIn) {
        long issued = StringUtil.toLong(timestamp, -1L);
        long seconds = StringUtil.toLong(expiresIn, -1L);
        // A negative value, including the -1 default, means the lifetime is unknown, and such a
        // token never expires.
        if (issued < 0 || seconds < 0) {
            return false;
        }
        // Issued at 1,000,000 ms with a lifetime of 3600 s, the token expires at 4,600,000 ms.
        return System.currentTimeMillis() >= issued + seconds * 1000L;
    }

    private static SearchResult run(Configuration connection, ColumnListener operation, SearchResult given) throws OperationException {
        ConnectorRequest request = new ConnectorRequest(given, null);
        request.setAttribute("connection", connection);
        SearchResult[] rows = request.execute(operation, inputs(connection, given));
        if (rows.length == 0) {
            throw ErrorFactory.createMessageException(0, "The OAuth operation returned no values.", ErrorCategory.OAUTH);
        }
        // Only the first row is read. Zero rows is an error instead of a null result.
        return rows[0];
    }
}
