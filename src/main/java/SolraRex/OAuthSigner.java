package SolraRex;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * What an OAuth 1.0 request is signed with (RFC 5849): the HTTP method, the consumer and the token
 * with their secrets, the signature method (HMAC-SHA256 unless set; HMAC-SHA1 and PLAINTEXT too)
 * and the protocol parameters beyond the standard ones (oauth_callback, oauth_verifier).
 * OAuthHeader builds the Authorization header from it.
 */
public class OAuthSigner {
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * Nonces use only letters and digits, so encoding never changes them.
     */
    private static final String NONCE_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private String httpMethod = "GET";
    private String signatureMethod = "HMAC-SHA256";
    private String consumerKey = "";
    private String consumerSecret = "";
    private String token = "";
    private String tokenSecret = "";
    /**
     * Parameters keep the order they were added in. Adding a name a second time replaces its
     * value.
     */
    private final LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();

    OAuthSigner(String httpMethod) {
        // The method is stored in upper case, and empty or null becomes GET.
        this.httpMethod = StringUtil.isNullOrEmpty(httpMethod) ? "GET" : httpMethod.toUpperCase();
    }

    /**
     * A signer for the call the parameters describe: its method (httpmethod, GET when not set) and
     * signature method (sign_method, when set).
     */
    public static OAuthSigner fromRequest(SearchResult params) {
        OAuthSigner signer = new OAuthSigner(params.get("httpmethod"));
        if (!StringUtil.isNullOrEmpty(params.get("sign_method"))) {
            signer.setSignatureMethod(params.get("sign_method"));
        }
        return signer;
    }

    /**
     * Takes the consumer (client_id, client_secret) and the token (token, token_secret) from the
     * request's inputs.
     */
    public void applyCredentials(ConnectorRequest request) {
        setConsumer(request.getInput("client_id"), request.getInput("client_secret"));
        setToken(request.getInput("token"), request.getInput("token_secret"));
    }

    public void setSignatureMethod(String signatureMethod) {
        // A null method throws here. fromRequest only calls this with a non-empty value.
        this.signatureMethod = signatureMethod.trim().toUpperCase();
    }

    void setConsumer(String key, String secret) {
        consumerKey = StringUtil.valueOrDefault(key, "");
        consumerSecret = StringUtil.valueOrDefault(secret, "");
    }

    void setToken(String token, String secret) {
        this.token = StringUtil.valueOrDefault(token, "");
        tokenSecret = StringUtil.valueOrDefault(secret, "");
    }

    /**
     * Adds a protocol parameter (oauth_callback, oauth_verifier) that is sent and signed with the
     * standard ones.
     */
    void addParameter(String name, String value) {
        parameters.put(name, value);
    }

    String getHttpMethod() {
        return httpMethod;
    }

    /**
     * The protocol parameters of one signature, without oauth_signature: a fresh nonce and the
     * time in seconds each time.
     */
    Map<String, String> protocolParameters() {
        LinkedHashMap<String, String> oauth = new LinkedHashMap<String, String>();
        oauth.put("oauth_consumer_key", consumerKey);
        // An empty token leaves oauth_token out. This is the case for the request-token step.
        if (!token.isEmpty()) {
            oauth.put("oauth_token", token);
        }
        oauth.put("oauth_signature_method", signatureMethod);
        oauth.put("oauth_timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
        oauth.put("oauth_nonce", newNonce());
        oauth.put("oauth_version", "1.0");
        // Extra parameters are added after the standard ones. One with a standard name replaces
        // that value but keeps its place.
        oauth.putAll(parameters);
        return oauth;
    }

    /**
     * The signature of the signature base string, with the key consumer secret &amp; token secret
     * (each encoded).
     */
    String sign(String baseString) throws OperationException {
        // Both secrets are encoded, and the '&' is kept even when they are empty. Consumer secret
        // "a b" with no token secret gives the key "a%20b&".
        String key = encode(consumerSecret) + "&" + encode(tokenSecret);
        if (signatureMethod.equals("PLAINTEXT")) {
            // PLAINTEXT sends the key itself and ignores the base string.
            return key;
        }
        if (!signatureMethod.startsWith("HMAC-SHA")) {
            throw ErrorFactory.createMessageException(0, "The OAuth signature method {0} is not supported.", ErrorCategory.OAUTH, signatureMethod);
        }
        // "HMAC-SHA256" maps to "HmacSHA256" and "HMAC-SHA1" to "HmacSHA1". An unknown suffix
        // fails in Mac.getInstance and is reported as unsupported.
        String algorithm = "HmacSHA" + signatureMethod.substring("HMAC-SHA".length());
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), algorithm));
            return Base64.getEncoder().encodeToString(mac.doFinal(baseString.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw ErrorFactory.createMessageException(0, "The OAuth signature method {0} is not supported.", ErrorCategory.OAUTH, signatureMethod);
        } catch (java.security.GeneralSecurityException e) {
            throw ConnectorException.wrap(e, ErrorCategory.OAUTH);
        }
    }

    /**
     * The percent-encoding of OAuth (RFC 5849 3.6): the UTF-8 bytes of the text, every byte but
     * the letters, digits and - . _ ~ as %XX; null gives "".
     */
    static String encode(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder encoded = new StringBuilder(text.length() + 16);
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            // Masking with 0xff turns a signed byte into 0..255, so the shift gives the right hex
            // digits.
            int c = b & 0xff;
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || c == '-' || c == '.' || c == '_' || c == '~') {
                encoded.append((char) c);
            } else {
                // Hex digits are upper case. For example, "é" (bytes C3 A9) becomes "%C3%A9" and a
                // space becomes "%20", never "+".
                encoded.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
                        .append(Character.toUpperCase(Character.forDigit(c & 15, 16)));
            }
        }
        return encoded.toString();
    }

    private static String newNonce() {
        StringBuilder nonce = new StringBuilder(20);
        for (int i = 0; i < 20; i++) {
            nonce.append(NONCE_CHARS.charAt(RANDOM.nextInt(NONCE_CHARS.length())));
        }
        return nonce.toString();
    }
}
