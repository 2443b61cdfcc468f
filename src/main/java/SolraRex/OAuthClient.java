package SolraRex;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The OAuth client of one OAuth operation. OAuth 1.0: a request token, the authorization of it
 * and its exchange for the access token, each call signed by OAuthSigner (the realm, from the
 * parameters, goes into the header unsigned). OAuth 2.0: the authorization code and the refresh
 * token grants, and client credentials with a JWT assertion.
 *
 * The end points come from the connection's account (NetSuiteProperties2), the client from
 * OAuthClientId and OAuthClientSecret, the callback from the input callbackurl or CallbackURL, the
 * verifier (the code an authorization returns) from the input verifier or OAuthVerifier; the
 * operation sets the rest. The parameters are sent with the calls: in the authorization URL and
 * the token request of OAuth 2.0.
 */
public class OAuthClient {
    private final Configuration connection;
    private final NetSuiteProperties2 endpoints;
    private final LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
    private final HashSet<String> options = new HashSet<String>();
    private String oauthVersion = "2.0";
    private String consumerKey;
    private String consumerSecret;
    private String callbackUrl;
    private String verifier;
    private String scope = "";
    private String signatureMethod = "HMAC-SHA256";
    private String accessToken = "";
    private String tokenSecret = "";
    private String refreshToken = "";
    private String expiresIn = "";
    private long timestamp = -1;
    private String accessTokenUrl = "";
    private String jwtScope = "";
    private Hashtable jwtHeaders = new Hashtable();
    private String jwtIssuer = "";
    private String jwtAudience = "";
    private String jwtAudienceUrl = "";
    private String assertionParameter = "";
    private Hashtable extraParameters = new Hashtable();
    private String responseText = "";
    private String responseType = "";

    private OAuthClient(Configuration connection) throws OperationException {
        this.connection = connection;
        this.endpoints = new NetSuiteProperties2(connection);
    }

    /**
     * The client for the request's connection and inputs.
     */
    public static OAuthClient fromRequest(ConnectorRequest request) throws OperationException {
        Configuration connection = (Configuration) request.getAttribute("connection");
        if (connection == null) {
            throw ErrorFactory.createMessageException(0, "The OAuth operation has no connection.", ErrorCategory.OAUTH);
        }
        OAuthClient client = new OAuthClient(connection);
        client.consumerKey = StringUtil.valueOrDefault(connection.getProperty("OAuthClientId"), "");
        client.consumerSecret = StringUtil.valueOrDefault(connection.getProperty("OAuthClientSecret"), "");
        client.callbackUrl = StringUtil.valueOrDefault(request.getInput("callbackurl"), StringUtil.valueOrDefault(connection.getProperty("CallbackURL"), ""));
        client.verifier = StringUtil.valueOrDefault(request.getInput("verifier"), StringUtil.valueOrDefault(connection.getProperty("OAuthVerifier"), ""));
        return client;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    /** "1.0" or "2.0". */
    public void setOAuthVersion(String oauthVersion) {
        this.oauthVersion = oauthVersion;
    }

    /**
     * Switches a way of the token request on: useBasicAuthToGetToken sends the client in a Basic
     * Authorization header, notIncludeCredentials does not send it at all (a JWT assertion stands
     * for it); otherwise client_id and client_secret go in the form.
     */
    public void addOption(String option) {
        options.add(option);
    }

    public void setScope(String scope) {
        this.scope = StringUtil.valueOrDefault(scope, "");
    }

    public void setSignatureMethod(String signatureMethod) {
        this.signatureMethod = signatureMethod;
    }

    /** The redirect URI (OAuth 2.0) or oauth_callback (OAuth 1.0). */
    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = StringUtil.valueOrDefault(callbackUrl, "");
    }

    /** The access token; in OAuth 1.0, before the exchange, the authorized request token. */
    public void setAccessToken(String accessToken) {
        this.accessToken = StringUtil.valueOrDefault(accessToken, "");
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** The secret of the OAuth 1.0 token: of the request token before the exchange. */
    public void setTokenSecret(String tokenSecret) {
        this.tokenSecret = StringUtil.valueOrDefault(tokenSecret, "");
    }

    public String getTokenSecret() {
        return tokenSecret;
    }

    /** A refresh token makes the OAuth 2.0 token request a refresh_token grant. */
    public void setRefreshToken(String refreshToken) {
        this.refreshToken = StringUtil.valueOrDefault(refreshToken, "");
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    /** The lifetime in seconds of the access token as the last token response gave it, or "". */
    public String getExpiresIn() {
        return expiresIn;
    }

    /** The time (seconds since 1970) the JWT is issued at; a negative value means now. */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /** The scope claim of the JWT, names separated by spaces or commas. */
    public void setJwtScope(String jwtScope) {
        this.jwtScope = StringUtil.valueOrDefault(jwtScope, "");
    }

    /** Header fields of the JWT beyond typ and alg (such as the kid of the certificate). */
    public void setJwtHeaders(Hashtable jwtHeaders) {
        this.jwtHeaders = jwtHeaders == null ? new Hashtable() : jwtHeaders;
    }

    /** The iss claim of the JWT; "client" stands for the client id. */
    public void setJwtIssuer(String jwtIssuer) {
        this.jwtIssuer = StringUtil.valueOrDefault(jwtIssuer, "");
    }

    /** The aud claim of the JWT; "*" stands for the audience URL. */
    public void setJwtAudience(String jwtAudience) {
        this.jwtAudience = StringUtil.valueOrDefault(jwtAudience, "");
    }

    /** The URL "*" stands for in the aud claim; the token URL when it is empty. */
    public void setJwtAudienceUrl(String jwtAudienceUrl) {
        this.jwtAudienceUrl = StringUtil.valueOrDefault(jwtAudienceUrl, "");
    }

    /** The form field of the JWT; setting it makes the token request a JWT one. */
    public void setAssertionParameter(String assertionParameter) {
        this.assertionParameter = StringUtil.valueOrDefault(assertionParameter, "");
    }

    /** The token URL in place of the one of the account, when not empty. */
    public void setAccessTokenUrl(String accessTokenUrl) {
        this.accessTokenUrl = StringUtil.valueOrDefault(accessTokenUrl, "");
    }

    /** Form fields of the token request (such as grant_type). */
    public void setExtraParameters(Hashtable extraParameters) {
        this.extraParameters = extraParameters == null ? new Hashtable() : extraParameters;
    }

    /** The body of the last response, of a failed one too; "" before any. */
    public String getResponseText() {
        return responseText;
    }

    /** The content type of the last response, which tells ResponseParser how to read it. */
    public String getSettings() {
        return responseType;
    }

    boolean isVersion1() {
        return StringUtil.equalsIgnoreCase(oauthVersion, "1.0");
    }

    String getClientId() {
        return consumerKey;
    }

    String getCallbackUrl() {
        return callbackUrl;
    }

    String getScope() {
        return scope;
    }

    String getAuthorizeUrl() throws OperationException {
        return endpoint(endpoints.authorizeUrl);
    }

    /**
     * OAuth 1.0: gets a request token for the client (with the callback, "oob" when none is set);
     * it becomes the access token and token secret until the exchange.
     */
    void fetchRequestToken(ConnectorRequest request) throws OperationException {
        requireClient();
        OAuthSigner signer = new OAuthSigner("POST");
        signer.setConsumer(consumerKey, consumerSecret);
        signer.setSignatureMethod(signatureMethod);
        signer.addParameter("oauth_callback", StringUtil.isNullOrEmpty(callbackUrl) ? "oob" : callbackUrl);
        String url = endpoint(endpoints.requestTokenUrl);
        Map<String, String> response = formValues(post(request, url, new LinkedHashMap<String, String>(), signedHeader(signer, url)));
        accessToken = StringUtil.valueOrDefault(response.get("oauth_token"), "");
        tokenSecret = StringUtil.valueOrDefault(response.get("oauth_token_secret"), "");
        if (accessToken.isEmpty()) {
            throw ErrorFactory.createMessageException(0, "The response to the request token call has no oauth_token.", ErrorCategory.OAUTH);
        }
    }

    /**
     * Gets the access token: in OAuth 1.0 the exchange of the authorized request token (with the
     * verifier); in OAuth 2.0 a JWT grant when an assertion parameter is set, a refresh_token
     * grant when a refresh token is set, else an authorization_code grant with the verifier.
     */
    public void fetchAccessToken(ConnectorRequest request) throws OperationException {
        requireClient();
        String url = StringUtil.isNullOrEmpty(accessTokenUrl) ? endpoint(endpoints.tokenUrl) : accessTokenUrl;
        if (isVersion1()) {
            if (accessToken.isEmpty()) {
                throw ErrorFactory.createMessageException(327683, "The request token (AuthToken) of the authorization is required to get the access token.", ErrorCategory.OAUTH);
            }
            OAuthSigner signer = new OAuthSigner("POST");
            signer.setConsumer(consumerKey, consumerSecret);
            signer.setToken(accessToken, tokenSecret);
            signer.setSignatureMethod(signatureMethod);
            if (!verifier.isEmpty()) {
                signer.addParameter("oauth_verifier", verifier);
            }
            Map<String, String> response = formValues(post(request, url, new LinkedHashMap<String, String>(), signedHeader(signer, url)));
            accessToken = StringUtil.valueOrDefault(response.get("oauth_token"), "");
            tokenSecret = StringUtil.valueOrDefault(response.get("oauth_token_secret"), "");
            if (accessToken.isEmpty()) {
                throw ErrorFactory.createMessageException(0, "The response to the access token call has no oauth_token.", ErrorCategory.OAUTH);
            }
            return;
        }

        LinkedHashMap<String, String> form = new LinkedHashMap<String, String>();
        if (!assertionParameter.isEmpty()) {
            for (Object name : extraParameters.keySet()) {
                form.put(String.valueOf(name), String.valueOf(extraParameters.get(name)));
            }
            form.put(assertionParameter, buildJwt(url));
        } else if (!refreshToken.isEmpty()) {
            form.put("grant_type", "refresh_token");
            form.put("refresh_token", refreshToken);
        } else {
            if (verifier.isEmpty()) {
                throw ErrorFactory.createMessageException(327683, "The verifier (the code the authorization returned) is required to get the access token.", ErrorCategory.OAUTH);
            }
            form.put("grant_type", "authorization_code");
            form.put("code", verifier);
            if (!callbackUrl.isEmpty()) {
                form.put("redirect_uri", callbackUrl);
            }
        }
        for (Map.Entry<String, String> parameter : parameters.entrySet()) {
            form.putIfAbsent(parameter.getKey(), parameter.getValue());
        }
        String authorization = null;
        if (!options.contains("notIncludeCredentials")) {
            if (options.contains("useBasicAuthToGetToken")) {
                authorization = "Basic " + Base64.getEncoder().encodeToString((consumerKey + ":" + consumerSecret).getBytes(StandardCharsets.UTF_8));
            } else {
                form.put("client_id", consumerKey);
                form.put("client_secret", consumerSecret);
            }
        }
        String text = post(request, url, form, authorization);
        JsonReader json = new JsonReader();
        json.load(text);
        accessToken = StringUtil.valueOrDefault(member(json, "access_token"), "");
        refreshToken = StringUtil.valueOrDefault(member(json, "refresh_token"), refreshToken);
        expiresIn = StringUtil.valueOrDefault(member(json, "expires_in"), "");
        if (accessToken.isEmpty()) {
            throw ErrorFactory.createMessageException(0, "The token response has no access_token.", ErrorCategory.OAUTH);
        }
    }

    /**
     * Without a client id of its own the connection would use the client built into the driver,
     * whose id and secret are kept encrypted; they are not available here.
     */
    void requireClient() throws OperationException {
        if (!consumerKey.isEmpty()) {
            return;
        }
        if (endpoints.usePreset) {
            throw ErrorFactory.createMessageException(327683, "The OAuth client built into the driver is not available. Set OAuthClientId and OAuthClientSecret to the client of your integration record.", ErrorCategory.OAUTH);
        }
        throw ErrorFactory.createMessageException(327683, "OAuthClientId is required for OAuth.", ErrorCategory.OAUTH);
    }

    private static String endpoint(String url) throws OperationException {
        if (StringUtil.isNullOrEmpty(url)) {
            throw ErrorFactory.createMessageException(327683, "An account must be specified in order to login to NetSuite.", ErrorCategory.OAUTH);
        }
        return url;
    }

    private String signedHeader(OAuthSigner signer, String url) throws OperationException {
        String header = OAuthHeader.build(signer, null, url);
        String realm = parameters.get("realm");
        return StringUtil.isNullOrEmpty(realm) ? header : header + ",realm=\"" + realm + "\"";
    }

    private static String member(JsonReader json, String name) {
        try {
            json.select("/json/" + name);
            return json.getString();
        } catch (OperationException e) {
            return null;
        }
    }

    /** The name=value pairs of a form-encoded response. */
    private static Map<String, String> formValues(String text) {
        LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();
        for (String pair : text.trim().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    /**
     * POSTs the form (application/x-www-form-urlencoded) with the timeout and proxy of the
     * request's inputs and returns the body of the response. The body and content type are kept
     * for getResponseText and getSettings, of a failed response too; a failed response throws its
     * HTTP status (and the OAuth error of a JSON body).
     */
    private String post(ConnectorRequest request, String url, Map<String, String> form, String authorization) throws OperationException {
        responseText = "";
        responseType = "";
        HttpRequest settings = new HttpRequest(request);
        settings.setUrl(url);
        if (authorization != null) {
            settings.setAuthorization(authorization);
        }
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> field : form.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(OAuthSigner.encode(field.getKey())).append('=').append(OAuthSigner.encode(field.getValue()));
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        HttpURLConnection http = null;
        try {
            http = (HttpURLConnection) new URL(url).openConnection(settings.getProxy());
            int timeout = settings.getTimeout();
            if (timeout > 0) {
                http.setConnectTimeout((int) Math.min(Integer.MAX_VALUE, timeout * 1000L));
                http.setReadTimeout((int) Math.min(Integer.MAX_VALUE, timeout * 1000L));
            }
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setUseCaches(false);
            for (Map.Entry<String, String> header : settings.getHeaders().entrySet()) {
                http.setRequestProperty(header.getKey(), header.getValue());
            }
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            http.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = http.getOutputStream()) {
                out.write(bytes);
            }
            int status = http.getResponseCode();
            responseType = StringUtil.valueOrDefault(http.getContentType(), "");
            responseText = read(status >= 400 ? http.getErrorStream() : http.getInputStream(), charset(responseType));
            if (status >= 200 && status < 300) {
                return responseText;
            }
            String reason = StringUtil.valueOrDefault(http.getResponseMessage(), "");
            String error = null;
            if (responseType.toLowerCase().contains("json")) {
                try {
                    JsonReader json = new JsonReader();
                    json.load(responseText);
                    error = member(json, "error");
                } catch (OperationException e) {
                    error = null;
                }
            }
            if (error != null && !error.startsWith("{") && !error.startsWith("[")) {
                throw ErrorFactory.createMessageException(status, "HTTP {0} {1}: {2}", ErrorCategory.OAUTH, String.valueOf(status), reason, error);
            }
            throw ErrorFactory.createMessageException(status, "HTTP {0} {1}", ErrorCategory.OAUTH, String.valueOf(status), reason);
        } catch (SocketTimeoutException e) {
            throw ConnectorException.wrap(e, new ErrorBuilder(ErrorCategory.HTTP, 0, FieldConstants.timeoutMessage[0]));
        } catch (IOException | IllegalArgumentException e) {
            throw ConnectorException.wrap(e, new ErrorBuilder(ErrorCategory.HTTP, 0, "The request to " + url + " failed: {0}"));
        } finally {
            if (http != null) {
                http.disconnect();
            }
        }
    }

    private static String read(InputStream in, Charset charset) throws IOException {
        if (in == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        try (Reader reader = new InputStreamReader(in, charset)) {
            char[] buffer = new char[8192];
            int n;
            while ((n = reader.read(buffer)) > 0) {
                text.append(buffer, 0, n);
            }
        }
        return text.toString();
    }

    private static Charset charset(String contentType) {
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                try {
                    return Charset.forName(part.substring(8).replace("\"", "").trim());
                } catch (RuntimeException e) {
                    break;
                }
            }
        }
        return StandardCharsets.UTF_8;
    }

    // ---- the JWT of the client credentials grant

    /**
     * The signed JWT: header typ, alg (OAuthJWTEncryption: ES256, ES384, ES512 with the private
     * key of OAuthJWTCert, or HS256, HS384, HS512 with OAuthJWTEncryptionKey) and the extra
     * headers; claims iss, scope, aud, iat and exp (iat plus OAuthJWTValidityTime seconds, 3600
     * when not set).
     */
    private String buildJwt(String tokenUrl) throws OperationException {
        String algorithm = StringUtil.valueOrDefault(connection.getProperty("OAuthJWTEncryption"), "ES256").trim().toUpperCase();
        if (!algorithm.matches("(ES|HS)(256|384|512)")) {
            throw ErrorFactory.createMessageException(0, "The JWT algorithm {0} is not supported.", ErrorCategory.OAUTH, algorithm);
        }
        long issuedAt = timestamp >= 0 ? timestamp : System.currentTimeMillis() / 1000L;
        long validity = connection.getIntProperty("OAuthJWTValidityTime", 3600);

        StringBuilder header = new StringBuilder("{\"typ\":\"JWT\",\"alg\":").append(StringUtil.quoteJson(algorithm));
        for (Object name : jwtHeaders.keySet()) {
            header.append(',').append(StringUtil.quoteJson(String.valueOf(name))).append(':').append(StringUtil.quoteJson(String.valueOf(jwtHeaders.get(name))));
        }
        header.append('}');

        String issuer = jwtIssuer.equals("client") ? consumerKey : jwtIssuer;
        String audience = jwtAudience.equals("*") ? StringUtil.valueOrDefault(jwtAudienceUrl, tokenUrl) : jwtAudience;
        String scopes = StringUtil.valueOrDefault(jwtScope, StringUtil.valueOrDefault(connection.getProperty("JWTScope"), "restlets rest_webservices"));
        StringBuilder scopeList = new StringBuilder("[");
        for (String name : scopes.trim().split("[\\s,]+")) {
            if (!name.isEmpty()) {
                if (scopeList.length() > 1) {
                    scopeList.append(',');
                }
                scopeList.append(StringUtil.quoteJson(name));
            }
        }
        scopeList.append(']');
        String claims = "{\"iss\":" + StringUtil.quoteJson(issuer) + ",\"scope\":" + scopeList + ",\"aud\":" + StringUtil.quoteJson(audience)
                + ",\"iat\":" + issuedAt + ",\"exp\":" + (issuedAt + validity) + "}";

        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String signed = base64.encodeToString(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8));
        byte[] data = signed.getBytes(StandardCharsets.UTF_8);
        String bits = algorithm.substring(2);
        byte[] signature;
        try {
            if (algorithm.startsWith("HS")) {
                String key = connection.getProperty("OAuthJWTEncryptionKey");
                if (StringUtil.isNullOrEmpty(key)) {
                    throw ErrorFactory.createMessageException(0, "OAuthJWTEncryptionKey is required for the JWT algorithm {0}.", ErrorCategory.OAUTH, algorithm);
                }
                Mac mac = Mac.getInstance("HmacSHA" + bits);
                mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA" + bits));
                signature = mac.doFinal(data);
            } else {
                Signature signer = Signature.getInstance("SHA" + bits + "withECDSA");
                signer.initSign(loadPrivateKey());
                signer.update(data);
                signature = derToConcat(signer.sign(), bits.equals("512") ? 66 : Integer.parseInt(bits) / 8);
            }
        } catch (OperationException e) {
            throw e;
        } catch (Exception e) {
            throw ConnectorException.wrap(e, new ErrorBuilder(ErrorCategory.OAUTH, 0, "The JWT could not be signed: {0}"));
        }
        return signed + "." + base64.encodeToString(signature);
    }

    /**
     * The private key of OAuthJWTCert by OAuthJWTCertType: PEMKEY_FILE or PEMKEY_BLOB (a PKCS#8
     * "PRIVATE KEY"), PFXFILE or JKSFILE (a path), PFXBLOB or JKSBLOB (the store in base64); in a
     * store the first key whose certificate subject contains OAuthJWTCertSubject ("*" for any),
     * opened with OAuthJWTCertPassword.
     */
    private PrivateKey loadPrivateKey() throws Exception {
        String cert = connection.getProperty("OAuthJWTCert");
        if (StringUtil.isNullOrEmpty(cert)) {
            throw ErrorFactory.createMessageException(0, "OAuthJWTCert is required to sign the JWT.", ErrorCategory.OAUTH);
        }
        String type = StringUtil.valueOrDefault(connection.getProperty("OAuthJWTCertType"), "USER").trim().toUpperCase();
        char[] password = StringUtil.valueOrDefault(connection.getProperty("OAuthJWTCertPassword"), "").toCharArray();
        switch (type) {
            case "PEMKEY_FILE":
                return pemKey(new String(Files.readAllBytes(Paths.get(StringUtil.normalizePath(cert))), StandardCharsets.UTF_8));
            case "PEMKEY_BLOB":
                return pemKey(cert);
            case "PFXFILE":
            case "JKSFILE":
                try (InputStream in = new FileInputStream(StringUtil.normalizePath(cert))) {
                    return storeKey(type.startsWith("PFX") ? "PKCS12" : "JKS", in, password);
                }
            case "PFXBLOB":
            case "JKSBLOB":
                return storeKey(type.startsWith("PFX") ? "PKCS12" : "JKS", new ByteArrayInputStream(Base64.getMimeDecoder().decode(cert)), password);
            default:
                throw ErrorFactory.createMessageException(0, "The certificate store type {0} is not supported for the JWT.", ErrorCategory.OAUTH, type);
        }
    }

    private static PrivateKey pemKey(String pem) throws Exception {
        String begin = "-----BEGIN PRIVATE KEY-----";
        int start = pem.indexOf(begin);
        int end = pem.indexOf("-----END PRIVATE KEY-----");
        if (start < 0 || end < start) {
            throw ErrorFactory.createMessageException(0, "OAuthJWTCert holds no unencrypted PKCS#8 private key (BEGIN PRIVATE KEY).", ErrorCategory.OAUTH);
        }
        byte[] der = Base64.getMimeDecoder().decode(pem.substring(start + begin.length(), end));
        return KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(der));
    }

    private PrivateKey storeKey(String storeType, InputStream in, char[] password) throws Exception {
        java.security.KeyStore store = java.security.KeyStore.getInstance(storeType);
        store.load(in, password);
        String subject = StringUtil.valueOrDefault(connection.getProperty("OAuthJWTCertSubject"), "*").trim();
        Enumeration<String> aliases = store.aliases();
        while (aliases.hasMoreElements()) {
            String alias = aliases.nextElement();
            if (!store.isKeyEntry(alias)) {
                continue;
            }
            Certificate certificate = store.getCertificate(alias);
            String name = certificate instanceof X509Certificate ? ((X509Certificate) certificate).getSubjectX500Principal().getName() : alias;
            if (subject.equals("*") || StringUtil.contains(name, subject, true)) {
                return (PrivateKey) store.getKey(alias, password);
            }
        }
        throw ErrorFactory.createMessageException(0, "No private key with the subject {0} was found in OAuthJWTCert.", ErrorCategory.OAUTH, subject);
    }

    /**
     * An ECDSA signature as JWT wants it (r and s of size bytes each) from its DER form
     * (SEQUENCE of two INTEGERs).
     */
    private static byte[] derToConcat(byte[] der, int size) throws OperationException {
        int at = 2;
        if ((der[1] & 0x80) != 0) {
            at = 2 + (der[1] & 0x7f);
        }
        byte[] result = new byte[size * 2];
        for (int part = 0; part < 2; part++) {
            if (der[at] != 0x02) {
                throw ErrorFactory.createMessageException(0, "The ECDSA signature could not be read.", ErrorCategory.OAUTH);
            }
            int length = der[at + 1] & 0xff;
            byte[] value = new BigInteger(1, java.util.Arrays.copyOfRange(der, at + 2, at + 2 + length)).toByteArray();
            int skip = value.length > size ? value.length - size : 0;
            System.arraycopy(value, skip, result, part * size + size - (value.length - skip), value.length - skip);
            at += 2 + length;
        }
        return result;
    }
}
