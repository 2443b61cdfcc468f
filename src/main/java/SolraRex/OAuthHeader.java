package SolraRex;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The Authorization header of an OAuth 1.0 request (RFC 5849 3.4 and 3.5.1).
 */
public final class OAuthHeader {
    private OAuthHeader() {
    }

    /**
     * "OAuth " and the protocol parameters of the signer with their signature, as name="value"
     * pairs joined by ",". The signature covers the signer's HTTP method, the URL signatureUrl (url
     * when signatureUrl is empty) and the parameters of that URL's query together with the protocol
     * parameters.
     */
    public static String build(OAuthSigner signer, String signatureUrl, String url) throws OperationException {
        // Signing can use a different URL from the one the request goes to. The signature covers
        // signedUrl.
        String signedUrl = StringUtil.isNullOrEmpty(signatureUrl) ? url : signatureUrl;
        // protocolParameters is called only once, so the signed nonce and timestamp are the same
        // ones written into the header. A second call would give new values and a signature that
        // no longer matches.
        Map<String, String> oauth = signer.protocolParameters();
        String signature = signer.sign(baseString(signer.getHttpMethod(), signedUrl, oauth));
        StringBuilder header = new StringBuilder("OAuth ");
        for (Map.Entry<String, String> entry : oauth.entrySet()) {
            header.append(OAuthSigner.encode(entry.getKey())).append("=\"").append(OAuthSigner.encode(entry.getValue())).append("\",");
        }
        // The signature comes last and is encoded like the other values. Base64 '+', '/' and '='
        // become %2B, %2F and %3D.
        header.append("oauth_signature=\"").append(OAuthSigner.encode(signature)).append('"');
        return header.toString();
    }

    /**
     * The signature base string: the method, the URL without its query (scheme and host in lower
     * case, a default port left out) and the sorted, encoded parameters of the query and the
     * protocol (without realm and oauth_signature), each part encoded and joined by "&amp;".
     */
    static String baseString(String method, String url, Map<String, String> oauth) throws OperationException {
        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException | NullPointerException e) {
            throw ErrorFactory.createMessageException(0, "The URL {0} can not be signed: it is not valid.", ErrorCategory.OAUTH, String.valueOf(url));
        }
        // A relative URL or one without a host cannot be normalized, so it is rejected here.
        if (uri.getScheme() == null || uri.getHost() == null) {
            throw ErrorFactory.createMessageException(0, "The URL {0} can not be signed: it is not valid.", ErrorCategory.OAUTH, url);
        }
        String scheme = uri.getScheme().toLowerCase();
        StringBuilder base = new StringBuilder(scheme).append("://").append(uri.getHost().toLowerCase());
        int port = uri.getPort();
        if (port >= 0 && !(port == 80 && scheme.equals("http")) && !(port == 443 && scheme.equals("https"))) {
            base.append(':').append(port);
        }
        String path = uri.getRawPath();
        // An empty path becomes "/".
        base.append(StringUtil.isNullOrEmpty(path) ? "/" : path);

        List<String[]> parameters = new ArrayList<String[]>();
        String query = uri.getRawQuery();
        if (!StringUtil.isNullOrEmpty(query)) {
            for (String pair : query.split("&")) {
                // Empty pairs, as in "a=1&&b=2", are skipped.
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                // Pairs are decoded and then encoded again so they share one form. A '+' in the
                // query decodes to a space and is sent on as %20. A pair without '=' gets an empty
                // value.
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                parameters.add(new String[] { OAuthSigner.encode(name), OAuthSigner.encode(value) });
            }
        }
        for (Map.Entry<String, String> entry : oauth.entrySet()) {
            if (!entry.getKey().equals("realm") && !entry.getKey().equals("oauth_signature")) {
                parameters.add(new String[] { OAuthSigner.encode(entry.getKey()), OAuthSigner.encode(entry.getValue()) });
            }
        }
        // Sorting is by encoded name and then by encoded value, so repeated names stay in a fixed
        // order. Encoded text is ASCII, so compareTo follows byte order.
        parameters.sort((a, b) -> a[0].equals(b[0]) ? a[1].compareTo(b[1]) : a[0].compareTo(b[0]));
        StringBuilder normalized = new StringBuilder();
        for (String[] parameter : parameters) {
            if (normalized.length() > 0) {
                normalized.append('&');
            }
            normalized.append(parameter[0]).append('=').append(parameter[1]);
        }
        return method.toUpperCase() + "&" + OAuthSigner.encode(base.toString()) + "&" + OAuthSigner.encode(normalized.toString());
    }
}
