package SolraRex;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The URL a user opens to authorize the client.
 */
public final class OAuthUrlBuilder {
    private OAuthUrlBuilder() {
    }

    /**
     * OAuth 1.0: the authorization URL of the account with oauth_token, the request token; with
     * fetchRequestToken a new request token is got first (the client keeps it as its access token
     * and token secret). OAuth 2.0: the authorization URL with response_type=code, client_id,
     * redirect_uri (when a callback is set), scope (when set) and the client's parameters (such as
     * state).
     */
    public static String getAuthorizationUrl(OAuthClient client, ConnectorRequest request, boolean fetchRequestToken) throws OperationException {
        LinkedHashMap<String, String> query = new LinkedHashMap<String, String>();
        if (client.isVersion1()) {
            if (fetchRequestToken) {
                // oauth_token is read from the client's access token. With fetchRequestToken, the
                // client holds the new request token at that point.
                client.fetchRequestToken(request);
            }
            query.put("oauth_token", client.getAccessToken());
            return withQuery(client.getAuthorizeUrl(), query);
        }
        String url = client.getAuthorizeUrl();
        // The client is checked before its id is read into the query.
        client.requireClient();
        query.put("response_type", "code");
        query.put("client_id", client.getClientId());
        if (!StringUtil.isNullOrEmpty(client.getCallbackUrl())) {
            query.put("redirect_uri", client.getCallbackUrl());
        }
        if (!StringUtil.isNullOrEmpty(client.getScope())) {
            query.put("scope", client.getScope());
        }
        // The client's parameters go last. One with a built-in name replaces that value, such as
        // scope.
        query.putAll(client.getParameters());
        return withQuery(url, query);
    }

    private static String withQuery(String url, Map<String, String> query) {
        StringBuilder text = new StringBuilder(url);
        char separator = url.indexOf('?') >= 0 ? '&' : '?';
        for (Map.Entry<String, String> parameter : query.entrySet()) {
            text.append(separator).append(OAuthSigner.encode(parameter.getKey())).append('=').append(OAuthSigner.encode(parameter.getValue()));
            separator = '&';
        }
        return text.toString();
    }
}
