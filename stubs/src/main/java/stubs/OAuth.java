/*
 * Stand-in for the NetSuite service (stubs/): not part of the driver. The OAuth end points of the
 * account, as the driver reaches them through WebServiceHost:
 *
 *   POST /rest/requesttoken                        OAuth 1.0: a request token for an integration's consumer
 *                                                  (header signed with the consumer secret; oauth_callback)
 *   GET  /app/login/secure/authorizetoken.nl       OAuth 1.0: authorizes ?oauth_token= and redirects to its
 *                                                  callback with oauth_token and oauth_verifier ("oob": shows them)
 *   POST /rest/accesstoken                         OAuth 1.0: the authorized request token and its verifier for a
 *                                                  token id and secret (a token of the integration, as in the data)
 *   GET  /app/login/oauth2/authorize.nl            OAuth 2.0: ?response_type=code, client_id, redirect_uri (one of
 *                                                  the client's), scope (restlets, rest_webservices), state;
 *                                                  redirects to redirect_uri with code and state
 *   POST /services/rest/auth/oauth2/v1/token       OAuth 2.0: grant_type authorization_code (code, redirect_uri) or
 *                                                  refresh_token, the client in a Basic header or the form; or
 *                                                  client_credentials with a JWT client_assertion (header kid = a
 *                                                  certificate id of the client, iss = the client id, aud = this URL,
 *                                                  scope, iat, exp), its ES256/ES384/ES512 (or RS256/PS256 for an RSA
 *                                                  certificate) signature checked against that certificate
 *
 * No browser is needed: the authorize URLs sign in as the user the client or integration names, as
 * if that user agreed, and the redirect (Location) carries the code a test or a person takes. The
 * access tokens of OAuth 2.0 are Bearer tokens the SuiteQL and REST paths (SuiteQl) and the SOAP
 * service (SoapService) accept until they run out (expires_in); a refresh token lasts while the
 * stand-in runs. A refused token request is answered 400 with {"error":"invalid_grant"} and the like
 * (401 invalid_client when the client's Basic header is wrong).
 */
package stubs;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.interfaces.ECPublicKey;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.Element;

import com.sun.net.httpserver.HttpExchange;

/** The OAuth end points of one running stand-in. */
final class OAuth {

    static final String REQUEST_TOKEN_PATH = "/rest/requesttoken";
    static final String ACCESS_TOKEN_PATH = "/rest/accesstoken";
    static final String AUTHORIZE_TOKEN_PATH = "/app/login/secure/authorizetoken.nl";
    static final String AUTHORIZE_PATH = "/app/login/oauth2/authorize.nl";
    static final String TOKEN_PATH = "/services/rest/auth/oauth2/v1/token";

    /** Lifetime of an OAuth 2.0 access token, in seconds (NetSuite's is 60 minutes). */
    static final int EXPIRES_IN = 3600;
    /** Seconds a timestamp (OAuth 1.0) or iat/exp (JWT) may be away from the clock. */
    private static final long CLOCK_SKEW = 300;

    /** An OAuth 2.0 client of the data (oauthClient). */
    static final class Client {
        String id;
        String secret;
        Store.User user;
        Store.Role role;
        final List<String> redirects = new ArrayList<>();
        /** The certificates of the JWT client credentials grant, by certificate id (the JWT header kid). */
        final Map<String, Certificate> certificates = new ConcurrentHashMap<>();
    }

    /** A request token of OAuth 1.0 on its way to an access token. */
    private static final class RequestToken {
        String id;
        String secret;
        String callback;
        Store.Integration integration;
        String verifier;
    }

    /** An authorization code or a refresh token of OAuth 2.0. */
    private static final class Grant {
        Client client;
        String redirect;
        String scope;
    }

    private final Store store;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, RequestToken> requestTokens = new ConcurrentHashMap<>();
    private final Map<String, Grant> codes = new ConcurrentHashMap<>();
    private final Map<String, Grant> refreshTokens = new ConcurrentHashMap<>();

    OAuth(Store store) {
        this.store = store;
    }

    static boolean handles(String path) {
        return path.equals(REQUEST_TOKEN_PATH) || path.equals(ACCESS_TOKEN_PATH) || path.equals(AUTHORIZE_TOKEN_PATH)
            || path.equals(AUTHORIZE_PATH) || path.equals(TOKEN_PATH);
    }

    /** Reads an oauthClient element of the data (see the top of stubs/data/netsuite.xml). */
    static Client read(Element e, Store s) throws Exception {
        Client c = new Client();
        c.id = e.getAttribute("id");
        c.secret = e.getAttribute("secret");
        for (Store.User u : s.users) {
            if (u.email.equalsIgnoreCase(e.getAttribute("user"))) {
                c.user = u;
            }
        }
        if (c.user == null) {
            throw new IllegalArgumentException("Unknown user in the seed data: " + e.getAttribute("user"));
        }
        c.role = c.user.role;
        for (String r : e.getAttribute("redirect").trim().split("\\s+")) {
            if (!r.isEmpty()) {
                c.redirects.add(r);
            }
        }
        for (Element cert : Xml.children(e)) {
            c.certificates.put(cert.getAttribute("id"), certificate(cert.getTextContent()));
        }
        return c;
    }

    /** A certificate from its PEM (or DER base64) text. */
    static Certificate certificate(String pem) throws Exception {
        return CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(pem.trim().getBytes(StandardCharsets.US_ASCII)));
    }

    void answer(HttpExchange ex, String base) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        try {
            if (path.equals(AUTHORIZE_TOKEN_PATH) && method.equals("GET")) {
                authorizeToken(ex);
            } else if (path.equals(AUTHORIZE_PATH) && method.equals("GET")) {
                authorize(ex);
            } else if (!method.equals("POST")) {
                send(ex, 405, "text/plain; charset=utf-8", "Method Not Allowed");
            } else if (path.equals(REQUEST_TOKEN_PATH)) {
                requestToken(ex, base);
            } else if (path.equals(ACCESS_TOKEN_PATH)) {
                accessToken(ex, base);
            } else {
                token(ex, base);
            }
        } catch (Refused r) {
            if (path.equals(TOKEN_PATH)) {
                send(ex, r.status, "application/json; charset=utf-8", "{\"error\":\"" + r.code + "\",\"error_description\":" + quote(r.getMessage()) + "}");
            } else {
                send(ex, r.status, "text/plain; charset=utf-8", r.code + ": " + r.getMessage());
            }
        }
    }

    /** A refusal: the HTTP status, the OAuth error code and a text. */
    private static final class Refused extends Exception {
        final int status;
        final String code;

        Refused(int status, String code, String text) {
            super(text);
            this.status = status;
            this.code = code;
        }
    }

    // ---------------------------------------------------------------- OAuth 1.0

    private void requestToken(HttpExchange ex, String base) throws IOException, Refused {
        Map<String, String> p = checkSigned(ex, base, false);
        RequestToken t = new RequestToken();
        t.id = newId();
        t.secret = newId();
        t.callback = p.getOrDefault("oauth_callback", "oob");
        t.integration = integration(p.get("oauth_consumer_key"));
        requestTokens.put(t.id, t);
        send(ex, 200, "application/x-www-form-urlencoded", "oauth_token=" + SuiteQl.encode(t.id) + "&oauth_token_secret=" + SuiteQl.encode(t.secret)
            + "&oauth_callback_confirmed=true");
    }

    private void authorizeToken(HttpExchange ex) throws IOException, Refused {
        RequestToken t = requestTokens.get(SuiteQl.queryParameters(ex.getRequestURI().getRawQuery()).getOrDefault("oauth_token", ""));
        if (t == null) {
            throw new Refused(400, "INVALID_REQUEST_TOKEN", "The request token is not known.");
        }
        t.verifier = newId();
        if (t.callback.equals("oob")) {
            send(ex, 200, "text/plain; charset=utf-8", "oauth_token=" + t.id + "\noauth_verifier=" + t.verifier + "\n");
            return;
        }
        redirect(ex, t.callback, "oauth_token=" + SuiteQl.encode(t.id) + "&oauth_verifier=" + SuiteQl.encode(t.verifier));
    }

    private void accessToken(HttpExchange ex, String base) throws IOException, Refused {
        Map<String, String> p = checkSigned(ex, base, true);
        RequestToken t = requestTokens.get(p.get("oauth_token"));
        if (t.verifier == null || !t.verifier.equals(p.get("oauth_verifier"))) {
            throw new Refused(401, "INVALID_VERIFIER", "The verifier does not match the authorization of the request token.");
        }
        requestTokens.remove(t.id);
        Store.Token token = new Store.Token();
        token.id = newId();
        token.secret = newId();
        // The access token always goes to the first user of the data and that user's role. At
        // NetSuite it belongs to the user and role that authorized the request token.
        token.user = store.users.get(0);
        token.role = token.user.role;
        token.integration = t.integration;
        synchronized (store) {
            store.tokens.put(token.id, token);
        }
        send(ex, 200, "application/x-www-form-urlencoded", "oauth_token=" + SuiteQl.encode(token.id) + "&oauth_token_secret=" + SuiteQl.encode(token.secret));
    }

    /**
     * Checks the OAuth 1.0 header of a request-token or access-token call: realm (the account),
     * an integration's consumer key, the request token when withToken, the time, and the
     * HMAC-SHA256 (or HMAC-SHA1) signature over the URL reached (or the account's own host).
     */
    private Map<String, String> checkSigned(HttpExchange ex, String base, boolean withToken) throws Refused {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.trim().regionMatches(true, 0, "OAuth ", 0, 6)) {
            throw new Refused(401, "INVALID_LOGIN_ATTEMPT", "No OAuth Authorization header.");
        }
        Map<String, String> p = new LinkedHashMap<>();
        for (String part : header.trim().substring(6).split(",")) {
            int eq = part.indexOf('=');
            if (eq < 0) {
                throw new Refused(400, "INVALID_REQUEST", "The Authorization header can not be read.");
            }
            String v = part.substring(eq + 1).trim();
            if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                v = v.substring(1, v.length() - 1);
            }
            p.put(SuiteQl.decode(part.substring(0, eq).trim()), SuiteQl.decode(v));
        }
        String realm = p.get("realm");
        if (realm == null || !realm.toUpperCase().replace('-', '_').equals(store.accountId.toUpperCase().replace('-', '_'))) {
            throw new Refused(401, "INVALID_LOGIN_ATTEMPT", "The realm is not the account.");
        }
        Store.Integration in = integration(p.get("oauth_consumer_key"));
        RequestToken t = withToken ? requestTokens.get(p.getOrDefault("oauth_token", "")) : null;
        String method = p.get("oauth_signature_method");
        if (in == null || (withToken && (t == null || t.integration != in)) || p.get("oauth_signature") == null
                || !("HMAC-SHA256".equals(method) || "HMAC-SHA1".equals(method))) {
            throw new Refused(401, "INVALID_LOGIN_ATTEMPT", "Unknown consumer or token, or no signature.");
        }
        long timestamp;
        try {
            timestamp = Long.parseLong(p.getOrDefault("oauth_timestamp", ""));
        } catch (NumberFormatException e) {
            throw new Refused(401, "INVALID_LOGIN_ATTEMPT", "No timestamp.");
        }
        if (Math.abs(System.currentTimeMillis() / 1000L - timestamp) > CLOCK_SKEW) {
            throw new Refused(401, "INVALID_LOGIN_ATTEMPT", "The timestamp is too far from the clock.");
        }
        List<String[]> params = new ArrayList<>();
        for (Map.Entry<String, String> e : SuiteQl.queryParameters(ex.getRequestURI().getRawQuery()).entrySet()) {
            params.add(new String[] { SuiteQl.encode(e.getKey()), SuiteQl.encode(e.getValue()) });
        }
        for (Map.Entry<String, String> e : p.entrySet()) {
            if (!e.getKey().equals("realm") && !e.getKey().equals("oauth_signature")) {
                params.add(new String[] { SuiteQl.encode(e.getKey()), SuiteQl.encode(e.getValue()) });
            }
        }
        params.sort((a, b) -> a[0].equals(b[0]) ? a[1].compareTo(b[1]) : a[0].compareTo(b[0]));
        StringBuilder normalized = new StringBuilder();
        for (String[] param : params) {
            normalized.append(normalized.length() == 0 ? "" : "&").append(param[0]).append('=').append(param[1]);
        }
        String key = SuiteQl.encode(in.consumerSecret) + "&" + (t == null ? "" : SuiteQl.encode(t.secret));
        byte[] given;
        try {
            given = Base64.getDecoder().decode(p.get("oauth_signature"));
        } catch (IllegalArgumentException e) {
            throw new Refused(401, "INVALID_LOGIN_ATTEMPT", "The signature can not be read.");
        }
        String path = ex.getRequestURI().getRawPath();
        String host = "https://" + store.accountId.toLowerCase().replace('_', '-') + ".restlets.api.netsuite.com";
        for (String url : new String[] { base.toLowerCase() + path, host + path }) {
            if (MessageDigest.isEqual(given, SuiteQl.hmac(method, key, "POST&" + SuiteQl.encode(url) + "&" + SuiteQl.encode(normalized.toString())))) {
                if (!store.useNonce(p.get("oauth_consumer_key"), p.getOrDefault("oauth_nonce", ""), p.get("oauth_timestamp"))) {
                    throw new Refused(401, "INVALID_LOGIN_ATTEMPT", "The nonce was used before.");
                }
                return p;
            }
        }
        throw new Refused(401, "INVALID_LOGIN_ATTEMPT", "The signature does not match.");
    }

    private Store.Integration integration(String consumerKey) {
        for (Store.Integration in : store.integrations) {
            if (in.consumerKey.equals(consumerKey)) {
                return in;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- OAuth 2.0

    private void authorize(HttpExchange ex) throws IOException, Refused {
        Map<String, String> q = SuiteQl.queryParameters(ex.getRequestURI().getRawQuery());
        Client c = store.oauthClients.get(q.getOrDefault("client_id", ""));
        if (c == null) {
            throw new Refused(400, "invalid_client", "The client_id is not known.");
        }
        String redirect = q.getOrDefault("redirect_uri", "");
        if (!c.redirects.contains(redirect)) {
            throw new Refused(400, "invalid_request", "The redirect_uri is not one of the client's.");
        }
        if (!"code".equals(q.get("response_type"))) {
            redirect(ex, redirect, "error=unsupported_response_type" + state(q));
            return;
        }
        String scope = q.getOrDefault("scope", "").trim();
        if (!validScope(scope)) {
            redirect(ex, redirect, "error=invalid_scope" + state(q));
            return;
        }
        Grant g = new Grant();
        g.client = c;
        g.redirect = redirect;
        g.scope = scope;
        String code = newId();
        codes.put(code, g);
        redirect(ex, redirect, "code=" + SuiteQl.encode(code) + state(q));
    }

    private static String state(Map<String, String> q) {
        return q.containsKey("state") ? "&state=" + SuiteQl.encode(q.get("state")) : "";
    }

    private static boolean validScope(String scope) {
        if (scope.isEmpty()) {
            return false;
        }
        for (String s : scope.split("[\\s,]+")) {
            if (!s.equals("restlets") && !s.equals("rest_webservices")) {
                return false;
            }
        }
        return true;
    }

    private void token(HttpExchange ex, String base) throws IOException, Refused {
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || !contentType.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            throw new Refused(400, "invalid_request", "The token request must be a form.");
        }
        Map<String, String> form = SuiteQl.queryParameters(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String grant = form.getOrDefault("grant_type", "");
        if (grant.equals("client_credentials")) {
            clientCredentials(ex, base, form);
            return;
        }
        Client c = client(ex, form);
        if (grant.equals("authorization_code")) {
            Grant g = codes.remove(form.getOrDefault("code", ""));
            if (g == null || g.client != c || !g.redirect.equals(form.getOrDefault("redirect_uri", ""))) {
                throw new Refused(400, "invalid_grant", "The code is not known, was used, or belongs to another client or redirect_uri.");
            }
            String refresh = newId();
            refreshTokens.put(refresh, g);
            sendToken(ex, issue(), refresh);
        } else if (grant.equals("refresh_token")) {
            Grant g = refreshTokens.get(form.getOrDefault("refresh_token", ""));
            if (g == null || g.client != c) {
                throw new Refused(400, "invalid_grant", "The refresh token is not known.");
            }
            sendToken(ex, issue(), null);
        } else {
            throw new Refused(400, "unsupported_grant_type", "The grant_type " + grant + " is not supported.");
        }
    }

    /** The client of a Basic Authorization header or of client_id and client_secret in the form. */
    private Client client(HttpExchange ex, Map<String, String> form) throws Refused {
        String id = form.get("client_id");
        String secret = form.get("client_secret");
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header != null && header.trim().regionMatches(true, 0, "Basic ", 0, 6)) {
            String pair;
            try {
                pair = new String(Base64.getDecoder().decode(header.trim().substring(6).trim()), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                throw new Refused(401, "invalid_client", "The Basic Authorization header can not be read.");
            }
            int colon = pair.indexOf(':');
            id = colon < 0 ? pair : pair.substring(0, colon);
            secret = colon < 0 ? "" : pair.substring(colon + 1);
        }
        Client c = id == null ? null : store.oauthClients.get(id);
        if (c == null || secret == null || !MessageDigest.isEqual(c.secret.getBytes(StandardCharsets.UTF_8), secret.getBytes(StandardCharsets.UTF_8))) {
            throw new Refused(401, "invalid_client", "The client id or secret is wrong.");
        }
        return c;
    }

    /**
     * The client credentials grant: the JWT of client_assertion names its client (iss) and
     * certificate (kid), is signed with that certificate's key, is meant for this URL (aud) and is
     * valid now (iat, exp, at most an hour).
     */
    private void clientCredentials(HttpExchange ex, String base, Map<String, String> form) throws IOException, Refused {
        if (!"urn:ietf:params:oauth:client-assertion-type:jwt-bearer".equals(form.get("client_assertion_type"))) {
            throw new Refused(400, "invalid_request", "client_assertion_type must be urn:ietf:params:oauth:client-assertion-type:jwt-bearer.");
        }
        String jwt = form.getOrDefault("client_assertion", "");
        store.lastJwtAssertion = jwt;
        String[] parts = jwt.split("\\.", -1);
        if (parts.length != 3) {
            throw new Refused(400, "invalid_request", "The client_assertion is no JWT.");
        }
        Map<String, Object> header = jsonObject(parts[0]);
        Map<String, Object> claims = jsonObject(parts[1]);
        Client c = store.oauthClients.get(String.valueOf(claims.get("iss")));
        if (c == null) {
            throw new Refused(400, "invalid_client", "The iss of the JWT is no client.");
        }
        Certificate cert = header.get("kid") == null ? null : c.certificates.get(String.valueOf(header.get("kid")));
        if (cert == null) {
            throw new Refused(400, "invalid_client", "The kid of the JWT header is no certificate id of the client.");
        }
        String alg = String.valueOf(header.get("alg"));
        byte[] signature;
        try {
            signature = Base64.getUrlDecoder().decode(parts[2]);
        } catch (IllegalArgumentException e) {
            throw new Refused(400, "invalid_request", "The JWT signature can not be read.");
        }
        if (!verify(alg, cert.getPublicKey(), (parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII), signature)) {
            throw new Refused(400, "invalid_client", "The JWT signature (" + alg + ") does not match the certificate " + header.get("kid") + ".");
        }
        String host = "https://" + store.accountId.toLowerCase().replace('_', '-') + ".suitetalk.api.netsuite.com";
        String aud = String.valueOf(claims.get("aud"));
        if (!aud.equalsIgnoreCase(base + TOKEN_PATH) && !aud.equalsIgnoreCase(host + TOKEN_PATH)) {
            throw new Refused(400, "invalid_request", "The aud of the JWT is not the token URL.");
        }
        long now = System.currentTimeMillis() / 1000L;
        long iat = number(claims.get("iat"));
        long exp = number(claims.get("exp"));
        if (iat > now + CLOCK_SKEW || exp <= now || exp - iat > 3600) {
            throw new Refused(400, "invalid_grant", "The JWT is not valid now (iat, exp, at most 3600 seconds).");
        }
        Object scope = claims.get("scope");
        String scopes = scope instanceof List ? String.join(" ", ((List<?>)scope).stream().map(String::valueOf).toArray(String[]::new)) : String.valueOf(scope);
        if (!validScope(scopes)) {
            throw new Refused(400, "invalid_scope", "The scope of the JWT must be restlets and/or rest_webservices.");
        }
        sendToken(ex, issue(), null);
    }

    /**
     * Whether the JWT signature of alg is that of the key: ES256, ES384, ES512 (r and s, each the
     * size of the curve) with an EC key; RS256 and PS256 with an RSA key. HS256 and the other HMAC
     * algorithms have no certificate and are refused.
     */
    private static boolean verify(String alg, PublicKey key, byte[] data, byte[] signature) throws Refused {
        try {
            Signature s;
            if (alg.matches("ES(256|384|512)") && key instanceof ECPublicKey) {
                s = Signature.getInstance("SHA" + alg.substring(2) + "withECDSA");
                signature = concatToDer(signature);
            } else if (alg.equals("RS256") && key.getAlgorithm().equals("RSA")) {
                s = Signature.getInstance("SHA256withRSA");
            } else if (alg.equals("PS256") && key.getAlgorithm().equals("RSA")) {
                s = Signature.getInstance("RSASSA-PSS");
                s.setParameter(new PSSParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, 32, 1));
            } else {
                throw new Refused(400, "invalid_request", "The JWT algorithm " + alg + " is not supported for the certificate's key.");
            }
            s.initVerify(key);
            s.update(data);
            return s.verify(signature);
        } catch (java.security.GeneralSecurityException | RuntimeException e) {
            return false;
        }
    }

    /** An ECDSA signature of r and s (each half of it) in DER (a SEQUENCE of two INTEGERs). */
    private static byte[] concatToDer(byte[] rs) {
        int half = rs.length / 2;
        byte[] r = new BigInteger(1, java.util.Arrays.copyOfRange(rs, 0, half)).toByteArray();
        byte[] s = new BigInteger(1, java.util.Arrays.copyOfRange(rs, half, rs.length)).toByteArray();
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        for (byte[] n : new byte[][] { r, s }) {
            body.write(0x02);
            writeLength(body, n.length);
            body.writeBytes(n);
        }
        java.io.ByteArrayOutputStream der = new java.io.ByteArrayOutputStream();
        der.write(0x30);
        writeLength(der, body.size());
        der.writeBytes(body.toByteArray());
        return der.toByteArray();
    }

    private static void writeLength(java.io.ByteArrayOutputStream out, int length) {
        if (length >= 128) {
            out.write(0x81);
        }
        out.write(length);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> jsonObject(String part) throws Refused {
        try {
            Object v = new Rest.Json(new String(Base64.getUrlDecoder().decode(part), StandardCharsets.UTF_8)).value();
            if (v instanceof Map) {
                return (Map<String, Object>)v;
            }
        } catch (RuntimeException e) {
            // not JSON
        }
        throw new Refused(400, "invalid_request", "A part of the JWT is no JSON object.");
    }

    private static long number(Object v) {
        return v instanceof BigDecimal ? ((BigDecimal)v).longValue() : Long.MIN_VALUE / 2;
    }

    /** A new Bearer token, accepted until it runs out. */
    private String issue() {
        String token = newId();
        store.issueBearer(token, System.currentTimeMillis() + EXPIRES_IN * 1000L);
        return token;
    }

    private static void sendToken(HttpExchange ex, String accessToken, String refreshToken) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", "{\"access_token\":" + quote(accessToken)
            + (refreshToken == null ? "" : ",\"refresh_token\":" + quote(refreshToken))
            + ",\"expires_in\":\"" + EXPIRES_IN + "\",\"token_type\":\"bearer\"}");
    }

    private String newId() {
        byte[] id = new byte[20];
        random.nextBytes(id);
        return HexFormat.of().formatHex(id);
    }

    private static String quote(String text) {
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : text.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                sb.append('\\').append(ch);
            } else if (ch < 0x20) {
                sb.append(String.format("\\u%04x", (int)ch));
            } else {
                sb.append(ch);
            }
        }
        return sb.append('"').toString();
    }

    /** A 302 to the URL with the query added (a person reads the Location, or the text of the body). */
    private static void redirect(HttpExchange ex, String url, String query) throws IOException {
        String location = url + (url.contains("?") ? "&" : "?") + query;
        ex.getResponseHeaders().set("Location", location);
        send(ex, 302, "text/plain; charset=utf-8", "Redirect to " + location + "\n");
    }

    private static void send(HttpExchange ex, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
