/*
 * Stand-in for the NetSuite service (stubs/): not part of the driver. NetSuite itself can't be had
 * here, so tests and a person run the driver against this small HTTP server instead; the driver
 * reaches it through the connection property WebServiceHost.
 *
 *   GET  /wsdl/v{V}_0/netsuite.wsdl and /xsd/.../v{V}_0/*.xsd   the WSDL and XSDs (SchemaWriter)
 *   POST /services/rest/query/v1/suiteql?limit=&offset=        a SuiteQL query (SuiteQl)
 *   GET  /rest/roles, /services/rest/record/v1/expenseReport   the roles and REST record services (Rest)
 *   /rest/requesttoken, /rest/accesstoken, /app/login/secure/authorizetoken.nl,
 *   /app/login/oauth2/authorize.nl, /services/rest/auth/oauth2/v1/token   OAuth 1.0 and 2.0 (OAuth)
 *   POST any other path                                        a SOAP request (SoapService)
 *
 * Tests:  NetSuiteStandIn ns = NetSuiteStandIn.start();  ... ns.getBaseUrl() ...  ns.stop();
 * Person: mvn -q test-compile && java -cp target/test-classes stubs.NetSuiteStandIn [port [data-file]]
 */
package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/** One running stand-in on a loopback port, with its own copy of the seed data. */
public final class NetSuiteStandIn {

    /** The seed data on the class path (stubs/data/netsuite.xml, copied there by the build). */
    public static final String DATA_RESOURCE = "/stubs/data/netsuite.xml";

    private static final Pattern WSDL_PATH = Pattern.compile("/wsdl/v(\\d{4}_\\d+)_0/netsuite\\.wsdl");
    private static final Pattern XSD_PATH = Pattern.compile("/xsd/([A-Za-z]+)/v(\\d{4}_\\d+)_0/([A-Za-z]+)\\.xsd");

    private final Store store;
    private final SoapService soap;
    private final SuiteQl suiteQl;
    private final OAuth oauth;
    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;

    private NetSuiteStandIn(Store store, int port) throws IOException {
        this.store = store;
        this.soap = new SoapService(store);
        try {
            this.suiteQl = new SuiteQl(store);
        } catch (java.sql.SQLException e) {
            throw new IOException("The SuiteQL database of the stand-in could not be made: " + e.getMessage(), e);
        }
        this.oauth = new OAuth(store);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Plain HTTP, bound to the loopback address only, while NetSuite's own services answer
        // only over HTTPS.
        server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "netsuite-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        baseUrl = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort();
    }

    /** Starts a stand-in with the seed data on a free loopback port. */
    public static NetSuiteStandIn start() throws Exception {
        return start(0, null);
    }

    /**
     * Starts a stand-in on the port (0: a free one) with the data file, or the seed data when
     * the file is null.
     */
    public static NetSuiteStandIn start(int port, Path dataFile) throws Exception {
        Store store;
        if (dataFile != null) {
            try (InputStream in = Files.newInputStream(dataFile)) {
                store = Store.load(in);
            }
        } else {
            try (InputStream in = NetSuiteStandIn.class.getResourceAsStream(DATA_RESOURCE)) {
                if (in == null) {
                    throw new IOException("The seed data " + DATA_RESOURCE + " is not on the class path.");
                }
                store = Store.load(in);
            }
        }
        return new NetSuiteStandIn(store, port);
    }

    /** The base URL, e.g. http://127.0.0.1:41234: the value for the WebServiceHost property. */
    public String getBaseUrl() {
        return baseUrl;
    }

    /** The data this stand-in answers from (synchronize on it to read or change records). */
    public Store getStore() {
        return store;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        suiteQl.close();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host == null ? baseUrl : "http://" + host;
            if (OAuth.handles(path)) {
                oauth.answer(ex, base);
                return;
            }
            if (Rest.handles(path)) {
                // GET /rest/roles and the REST record API (Rest)
                new Rest(store, suiteQl).answer(ex, base);
                return;
            }
            if (ex.getRequestMethod().equals("GET")) {
                String text = null;
                Matcher w = WSDL_PATH.matcher(path);
                Matcher x = XSD_PATH.matcher(path);
                try {
                    if (w.matches()) {
                        text = new SchemaWriter(store, w.group(1)).wsdl(base);
                    } else if (x.matches()) {
                        text = new SchemaWriter(store, x.group(2)).xsd(x.group(1), x.group(3));
                    }
                } catch (RuntimeException e) {
                    // a fault of the stand-in's data or code
                    e.printStackTrace();
                    send(ex, 500, "text/plain; charset=utf-8", "The stand-in failed: " + e);
                    return;
                }
                if (text == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "Not Found: " + path);
                } else {
                    send(ex, 200, "text/xml; charset=utf-8", text);
                }
            } else if (path.equals(SuiteQl.PATH)) {
                SuiteQl.Answer a = suiteQl.answer(ex.getRequestMethod(), ex.getRequestURI(), ex.getRequestHeaders().getFirst("Authorization"),
                    ex.getRequestHeaders().getFirst("Prefer"), ex.getRequestBody().readAllBytes(), base);
                send(ex, a.status, "application/vnd.oracle.resource+json; type=" + (a.status == 200 ? "collection" : "error") + "; charset=UTF-8", a.body);
            } else if (ex.getRequestMethod().equals("POST")) {
                byte[] request = ex.getRequestBody().readAllBytes();
                SoapService.Answer a = soap.answer(request, base, sessionCookie(ex.getRequestHeaders().get("Cookie")),
                    ex.getRequestHeaders().getFirst("Authorization"));
                if (a.setCookie != null) {
                    ex.getResponseHeaders().add("Set-Cookie", a.setCookie);
                }
                send(ex, a.status, "text/xml; charset=utf-8", a.body);
            } else {
                send(ex, 405, "text/plain; charset=utf-8", "Method Not Allowed");
            }
        } finally {
            ex.close();
        }
    }

    private static String sessionCookie(List<String> cookieHeaders) {
        if (cookieHeaders == null) {
            return null;
        }
        for (String header : cookieHeaders) {
            for (String part : header.split(";")) {
                String p = part.trim();
                if (p.startsWith("JSESSIONID=")) {
                    return p.substring("JSESSIONID=".length());
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** For a person: java -cp target/test-classes stubs.NetSuiteStandIn [port [data-file]] (port 8080 by default). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = args.length > 1 ? Path.of(args[1]) : null;
        NetSuiteStandIn ns = start(port, data);
        Store s = ns.getStore();
        Store.User u = s.users.get(0);
        System.out.println("Stand-in for NetSuite at " + ns.getBaseUrl() + " (Ctrl-C ends it)");
        System.out.println("  WSDL: " + ns.getBaseUrl() + "/wsdl/v2025_2_0/netsuite.wsdl");
        System.out.println("  WebServiceHost=" + ns.getBaseUrl() + ";AccountId=" + s.accountId + ";User=" + u.email + ";Password=" + u.password
            + ";RoleId=" + u.role.id);
        if (!s.tokens.isEmpty()) {
            Store.Token t = s.tokens.values().iterator().next();
            System.out.println("  AuthScheme=Token;OAuthClientId=" + t.integration.consumerKey + ";OAuthClientSecret=" + t.integration.consumerSecret
                + ";OAuthAccessToken=" + t.id + ";OAuthAccessTokenSecret=" + t.secret);
        }
        for (OAuth.Client c : s.oauthClients.values()) {
            System.out.println("  AuthScheme=OAuth;Schema=SuiteQL;OAuthClientId=" + c.id + ";OAuthClientSecret=" + c.secret + ";CallbackURL=" + c.redirects.get(0)
                + " (JWT certificates: " + String.join(", ", c.certificates.keySet()) + ")");
        }
        Thread.currentThread().join();
    }
}
