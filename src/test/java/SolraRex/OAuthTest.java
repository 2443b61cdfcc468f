package SolraRex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.spec.ECGenParameterSpec;
import java.sql.SQLException;
import java.util.Base64;
import java.util.List;
import java.util.Properties;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stubs.NetSuiteStandIn;

/**
 * The OAuth procedures, AuthScheme=OAuth with InitiateOAuth and the token store, and AuthScheme=OAuthJWT,
 * against the stand-in's OAuth end points.
 */
class OAuthTest {
    static final String CLIENT = ";OAuthClientId=standin-oauth-client;OAuthClientSecret=standin-oauth-secret";
    static final String SELECT = "SELECT id, companyname FROM customer WHERE id = 101";
    static NetSuiteStandIn netsuite;
    static String suiteQl;

    @BeforeAll
    static void start() throws Exception {
        netsuite = NetSuiteStandIn.start();
        suiteQl = "jdbc:netsuite:AccountId=TSTDRV1234567;Schema=SuiteQL;AuthScheme=OAuth;WebServiceHost=" + netsuite.getBaseUrl() + CLIENT;
    }

    @AfterAll
    static void stop() {
        netsuite.stop();
    }

    static List<String> rows(String url, String sql, String... columns) throws SQLException {
        return ProcedureTest.rows(url, sql, columns);
    }

    /** The Location the stand-in's authorize URL redirects to, as a person takes it from the browser. */
    static String redirect(String url) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        http.setInstanceFollowRedirects(false);
        assertEquals(302, http.getResponseCode());
        String location = http.getHeaderField("Location");
        http.disconnect();
        return location;
    }

    static String parameter(String url, String name) {
        for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        throw new AssertionError(name + " not in " + url);
    }

    /** A code of the OAuth 2.0 authorization for the redirect URI, through GetOAuthAuthorizationURL. */
    static String code(String callback) throws Exception {
        String url = rows(suiteQl, "EXEC GetOAuthAuthorizationURL CallbackURL='" + callback + "', Scope='rest_webservices'", "url").get(0);
        assertTrue(url.startsWith(netsuite.getBaseUrl() + "/app/login/oauth2/authorize.nl?response_type=code&client_id=standin-oauth-client"), url);
        return parameter(redirect(url), "code");
    }

    @Test
    void oauth1ThreeLeggedProcedures() throws Exception {
        String token = SuiteTalkSearchTest.tokenUrl(netsuite);
        String[] request = rows(token, "EXEC GetOAuthAuthorizationURL CallbackURL='http://localhost:33333'", "AuthToken", "AuthKey", "url").get(0).split("\\|");
        assertEquals(netsuite.getBaseUrl() + "/app/login/secure/authorizetoken.nl?oauth_token=" + request[0], request[2]);
        String verifier = parameter(redirect(request[2]), "oauth_verifier");
        String[] access = rows(token, "EXEC GetOAuthAccessToken AuthToken='" + request[0] + "', AuthKey='" + request[1] + "', Verifier='" + verifier + "'",
                "OAuthAccessToken", "OAuthAccessTokenSecret").get(0).split("\\|");
        String issued = "jdbc:netsuite:AccountId=TSTDRV1234567;WebServiceHost=" + netsuite.getBaseUrl()
                + ";AuthScheme=Token;OAuthClientId=standin-consumer-key;OAuthClientSecret=standin-consumer-secret"
                + ";OAuthAccessToken=" + access[0] + ";OAuthAccessTokenSecret=" + access[1];
        assertEquals(List.of("101"), rows(issued, "SELECT InternalId FROM Customer WHERE InternalId = '101'", "InternalId"));
        assertTrue(ProcedureTest.error(token, "EXEC GetOAuthAccessToken Verifier='" + verifier + "'").contains("The request token (AuthToken)"));
    }

    @Test
    void oauth2ProceduresAndBearerSelect() throws Exception {
        String code = code("http://localhost:33334/callback");
        String[] token = rows(suiteQl, "EXEC GetOAuthAccessToken CallbackURL='http://localhost:33334/callback', Verifier='" + code + "'",
                "OAuthAccessToken", "OAuthRefreshToken", "OAuthExpiresIn").get(0).split("\\|");
        assertEquals("3600", token[2]);
        assertTrue(ProcedureTest.error(suiteQl, "EXEC GetOAuthAccessToken CallbackURL='http://localhost:33333'").contains("The verifier"));
        assertTrue(ProcedureTest.error(suiteQl, "EXEC GetOAuthAccessToken CallbackURL='http://localhost:33333', Verifier='" + code + "'").contains("invalid_grant"));
        String renewed = rows(suiteQl, "EXEC RefreshOAuthAccessToken OAuthRefreshToken='" + token[1] + "'", "OAuthAccessToken").get(0);
        assertNotEquals(token[0], renewed);
        assertTrue(ProcedureTest.error(suiteQl, "EXEC RefreshOAuthAccessToken").contains("oauthrefreshtoken is required"));
        assertEquals(List.of("101|ACME Corporation"), rows(suiteQl + ";OAuthAccessToken=" + renewed, SELECT, "id", "companyname"));
        assertContains(ProcedureTest.error(suiteQl + ";OAuthAccessToken=not-issued", SELECT), "Invalid login attempt");
    }

    @Test
    void getAndRefreshThroughSettingsFile() throws Exception {
        Path file = Files.createTempDirectory("oauth").resolve("OAuthSettings.txt");
        String url = suiteQl + ";InitiateOAuth=GETANDREFRESH;ForceStoreOAuthTokens=true;OAuthSettingsLocation='" + file + "'"
                + ";CallbackURL='http://localhost:33333';Scope=rest_webservices";
        SQLException first = assertThrows(SQLException.class, () -> rows(url, SELECT));
        assertTrue(first.getMessage().contains(netsuite.getBaseUrl() + "/app/login/oauth2/authorize.nl?"), first.getMessage());
        String code = parameter(redirect(first.getMessage().substring(first.getMessage().indexOf("http"), first.getMessage().indexOf(" ,"))), "code");
        assertEquals(List.of("101|ACME Corporation"), rows(url + ";OAuthVerifier=" + code, SELECT, "id", "companyname"));
        Properties stored = load(file);
        String token = stored.getProperty("OAuthAccessToken");
        assertEquals("3600", stored.getProperty("OAuthExpiresIn"));
        // the next connection reads the stored token (the code is used up)
        assertEquals(List.of("101|ACME Corporation"), rows(url + ";OAuthVerifier=" + code, SELECT, "id", "companyname"));
        assertEquals(token, load(file).getProperty("OAuthAccessToken"));
        // an expired token is refreshed with the stored refresh token
        stored.setProperty("OAuthTokenTimestamp", "0");
        try (java.io.OutputStream out = Files.newOutputStream(file)) {
            stored.store(out, null);
        }
        netsuite.getStore().expireBearerTokens();
        assertEquals(List.of("101|ACME Corporation"), rows(url.replace("GETANDREFRESH", "REFRESH"), SELECT, "id", "companyname"));
        assertNotEquals(token, load(file).getProperty("OAuthAccessToken"));
        assertEquals(stored.getProperty("OAuthRefreshToken"), load(file).getProperty("OAuthRefreshToken"));
    }

    @Test
    void refreshThroughMemoryStore() throws Exception {
        String code = code("http://localhost:33333");
        String refresh = rows(suiteQl, "EXEC GetOAuthAccessToken CallbackURL='http://localhost:33333', Verifier='" + code + "'", "OAuthRefreshToken").get(0);
        String url = suiteQl + ";InitiateOAuth=REFRESH;OAuthSettingsLocation=memory://oauth-test";
        assertContains(ProcedureTest.error(url, SELECT), "InitiateOAuth=REFRESH needs");
        assertEquals(List.of("101|ACME Corporation"), rows(url + ";OAuthRefreshToken=" + refresh, SELECT, "id", "companyname"));
        String stored = MemoryTokenStore.forUrl("memory://oauth-test").getProperty("OAuthAccessToken");
        assertTrue(stored != null && !stored.isEmpty());
        assertEquals(List.of("101|ACME Corporation"), rows(url, SELECT, "id", "companyname"));
        assertEquals(stored, MemoryTokenStore.forUrl("memory://oauth-test").getProperty("OAuthAccessToken"));
    }

    @Test
    void tokenStoreChoice() throws Exception {
        TokenStoreResolver resolver = new TokenStoreResolver();
        Configuration oauth = NetSuiteDriver.buildConfiguration("AccountId=A;Schema=SuiteQL;AuthScheme=OAuth", null);
        assertInstanceOf(MemoryTokenStore.class, resolver.resolveTokenStore(oauth, "OAuthAccessToken", "memory://a"));
        assertTrue(resolver.resolveTokenStore(oauth, "OAuthAccessToken", "memory://a") == MemoryTokenStore.forUrl("memory://a"));
        // an OAuth connection keeps its tokens in memory unless ForceStoreOAuthTokens is set
        assertInstanceOf(MemoryTokenStore.class, resolver.resolveTokenStore(oauth, "OAuthAccessToken", "/tmp/x.txt"));
        Configuration forced = NetSuiteDriver.buildConfiguration("AccountId=A;Schema=SuiteQL;AuthScheme=OAuth;ForceStoreOAuthTokens=true", null);
        assertInstanceOf(FileTokenStore.class, resolver.resolveTokenStore(forced, "OAuthAccessToken", "/tmp/x.txt"));
        Configuration basic = NetSuiteDriver.buildConfiguration("AccountId=A;AuthScheme=Basic;User=u;Password=p", null);
        assertNull(resolver.resolveTokenStore(basic, "OAuthAccessToken", ""));
        assertThrows(OperationException.class, () -> resolver.resolveTokenStore(forced, "OAuthAccessToken", "externalToken://x"));
        // the connection's store: nothing stored, nothing kept, with no location
        java.util.HashMap<String, String> names = new java.util.HashMap<String, String>();
        names.put("OAuthAccessToken", "");
        KeyStore none = new LazyPropertyMap(basic, names);
        none.setProperty("OAuthAccessToken", "t");
        assertNull(none.getProperty("OAuthAccessToken"));
    }

    static int stores;

    /** An OAuthJWT connection with a token store of its own (a stored token would stand for a new JWT). */
    static String jwt(String properties) {
        return "jdbc:netsuite:AccountId=TSTDRV1234567;Schema=SuiteQL;AuthScheme=OAuthJWT;WebServiceHost=" + netsuite.getBaseUrl()
                + ";OAuthClientId=standin-oauth-client;JWTScope=rest_webservices;OAuthSettingsLocation=memory://jwt-" + (++stores) + properties;
    }

    static Path pem(byte[] pkcs8) throws Exception {
        Path file = Files.createTempFile("jwt", ".pem");
        Files.writeString(file, "-----BEGIN PRIVATE KEY-----\n" + Base64.getMimeEncoder().encodeToString(pkcs8) + "\n-----END PRIVATE KEY-----\n");
        return file;
    }

    @Test
    void jwtWithPemKey() throws Exception {
        String key = Paths.get(OAuthTest.class.getResource("/stubs/jwt-standin-key.pem").toURI()).toString();
        String url = jwt(";OAuthJWTCertType=PEMKEY_FILE;OAuthJWTHeaders='kid=standin-jwt-cert';OAuthJWTCert='" + key + "'");
        assertEquals(List.of("101|ACME Corporation"), rows(url, SELECT, "id", "companyname"));
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        String wrong = jwt(";OAuthJWTCertType=PEMKEY_FILE;OAuthJWTHeaders='kid=standin-jwt-cert';OAuthJWTCert='" + pem(generator.generateKeyPair().getPrivate().getEncoded()) + "'");
        assertContains(ProcedureTest.error(wrong, SELECT), "invalid_client");
        assertContains(ProcedureTest.error(jwt(";OAuthJWTCertType=PEMKEY_FILE;OAuthJWTHeaders='kid=other';OAuthJWTCert='" + key + "'"), SELECT), "invalid_client");
    }

    /** A key store of type made by the JDK's keytool, with an EC key and its self-signed certificate. */
    static File keyStore(String type) throws Exception {
        File file = new File(Files.createTempDirectory("jwt").toFile(), "jwt." + type.toLowerCase());
        Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair", "-keyalg", "EC",
                "-groupname", "secp256r1", "-alias", "jwt", "-dname", "CN=JWT " + type, "-validity", "2", "-storetype", type,
                "-keystore", file.getPath(), "-storepass", "secret1", "-keypass", "secret1").redirectErrorStream(true).start();
        String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, keytool.waitFor(), output);
        java.security.KeyStore store = java.security.KeyStore.getInstance(type);
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, "secret1".toCharArray());
        }
        netsuite.getStore().addCertificate("standin-oauth-client", "cert-" + type, store.getCertificate("jwt"));
        return file;
    }

    @Test
    void jwtWithPfxAndJksStores() throws Exception {
        File pfx = keyStore("PKCS12");
        assertEquals(List.of("101|ACME Corporation"), rows(jwt(";OAuthJWTCertType=PFXFILE;OAuthJWTCertPassword=secret1;OAuthJWTHeaders='kid=cert-PKCS12';OAuthJWTCert='" + pfx + "'"),
                SELECT, "id", "companyname"));
        File jks = keyStore("JKS");
        assertEquals(List.of("101|ACME Corporation"), rows(jwt(";OAuthJWTCertType=JKSFILE;OAuthJWTCertPassword=secret1;OAuthJWTCertSubject='JWT JKS';OAuthJWTHeaders='kid=cert-JKS';OAuthJWTCert='" + jks + "'"),
                SELECT, "id", "companyname"));
        assertTrue(ProcedureTest.error(jwt(";OAuthJWTCertType=PFXFILE;OAuthJWTCertPassword=wrong;OAuthJWTHeaders='kid=cert-PKCS12';OAuthJWTCert='" + pfx + "'"), SELECT)
                .contains("could not be signed"));
    }

    static void assertContains(String text, String part) {
        assertTrue(text.contains(part), text);
    }

    static String part(String jwt, int i) {
        return new String(Base64.getUrlDecoder().decode(jwt.split("\\.")[i]), StandardCharsets.UTF_8);
    }

    @Test
    void jwtSigningRules() throws Exception {
        // ES256: r and s of 32 bytes each over header.claims, with the key of the certificate; iss the client, aud the token URL
        String key = Paths.get(OAuthTest.class.getResource("/stubs/jwt-standin-key.pem").toURI()).toString();
        rows(jwt(";OAuthJWTEncryption=ES256;OAuthJWTCertType=PEMKEY_FILE;OAuthJWTHeaders='kid=standin-jwt-cert';OAuthJWTCert='" + key + "'"), SELECT);
        String es = netsuite.getStore().lastJwtAssertion;
        assertTrue(part(es, 0).contains("\"alg\":\"ES256\"") && part(es, 0).contains("\"kid\":\"standin-jwt-cert\""), part(es, 0));
        assertTrue(part(es, 1).contains("\"iss\":\"standin-oauth-client\"") && part(es, 1).contains("\"aud\":\"" + netsuite.getBaseUrl() + "/services/rest/auth/oauth2/v1/token\""), part(es, 1));
        byte[] rs = Base64.getUrlDecoder().decode(es.split("\\.")[2]);
        assertEquals(64, rs.length);
        Certificate cert = java.security.cert.CertificateFactory.getInstance("X.509").generateCertificate(
                new java.io.ByteArrayInputStream(certificatePem().getBytes(StandardCharsets.US_ASCII)));
        Signature verify = Signature.getInstance("SHA256withECDSAinP1363Format");
        verify.initVerify(cert.getPublicKey());
        verify.update(es.substring(0, es.lastIndexOf('.')).getBytes(StandardCharsets.US_ASCII));
        assertTrue(verify.verify(rs));
        // HS256: HMAC-SHA256 with OAuthJWTEncryptionKey; NetSuite (and the stand-in) takes only certificate-signed assertions
        assertContains(ProcedureTest.error(jwt(";OAuthJWTEncryption=HS256;OAuthJWTHeaders='kid=standin-jwt-cert'"), SELECT), "OAuthJWTEncryptionKey is required");
        assertContains(ProcedureTest.error(jwt(";OAuthJWTEncryption=HS256;OAuthJWTEncryptionKey=k3y;OAuthJWTHeaders='kid=standin-jwt-cert'"), SELECT), "invalid_request");
        String hs = netsuite.getStore().lastJwtAssertion;
        assertTrue(part(hs, 0).contains("\"alg\":\"HS256\""), part(hs, 0));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("k3y".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        assertTrue(MessageDigest.isEqual(mac.doFinal(hs.substring(0, hs.lastIndexOf('.')).getBytes(StandardCharsets.US_ASCII)),
                Base64.getUrlDecoder().decode(hs.split("\\.")[2])));
        assertContains(ProcedureTest.error(jwt(";OAuthJWTEncryption=RS256"), SELECT), "not supported");
    }

    /** The certificate of the stand-in's data file. */
    static String certificatePem() throws Exception {
        String data = new String(OAuthTest.class.getResourceAsStream("/stubs/data/netsuite.xml").readAllBytes(), StandardCharsets.UTF_8);
        return data.substring(data.indexOf("-----BEGIN CERTIFICATE-----"), data.indexOf("-----END CERTIFICATE-----") + 25);
    }

    static Properties load(Path file) throws Exception {
        Properties values = new Properties();
        try (InputStream in = Files.newInputStream(file)) {
            values.load(in);
        }
        return values;
    }
}
