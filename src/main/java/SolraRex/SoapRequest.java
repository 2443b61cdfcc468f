package SolraRex;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * One SOAP 1.1 call over HTTP (the JDK's HttpURLConnection): the operation (sent as SOAPAction),
 * the namespaces declared on the envelope, the SOAP header and body as XML text, and the URL.
 *
 * The connection settings come from the inputs of the request the call is made for: timeout (in
 * seconds, 0 for none), the proxy (proxyserver, proxyport, proxyuser, proxypassword), extra HTTP
 * headers (header:name/header:value), the cookies to send (cookies, a "name=value; ..." text, and
 * cookiename/cookievalue pairs), and how a failed call is read: faultstringpath and faultcodepath
 * say where a SOAP fault keeps its message and its code; a fault whose text at errormatchpath
 * contains errormatchmessage (errormatchmode CONTAINS) is one the service asks to retry later, such
 * as a blocked request or a timed out search, and the call is made again after a pause.
 */
public class SoapRequest {
    private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    // A fault the service asks to retry is tried again this many times, after 1, 2 and 4 seconds.
    private static final int RETRIES = 3;
    /**
     * Shifted left by the attempt number: 1000, 2000 and 4000 ms.
     */
    private static final long FIRST_PAUSE_MILLIS = 1000L;

    private final ConnectorRequest request;
    private String operation = "";
    private String namespace = "";
    private final LinkedHashMap<String, String> namespaces = new LinkedHashMap<String, String>();
    private String header = "";
    private String body = "";
    private String url = "";
    private boolean cookiesEnabled = false;
    private String contentType = "";
    /**
     * This table is replaced only when a response arrives with cookies enabled.
     */
    private Hashtable<String, Object> cookies = new Hashtable<String, Object>();

    public SoapRequest(ConnectorRequest request) {
        this.request = request;
    }

    /**
     * Clears the call: operation, namespaces, header, body, URL and what the last response left.
     */
    public void reset() {
        operation = "";
        namespace = "";
        namespaces.clear();
        header = "";
        body = "";
        url = "";
        cookiesEnabled = false;
        contentType = "";
        cookies = new Hashtable<String, Object>();
    }

    /** The operation: it is sent as the SOAPAction. */
    public void setOperation(String operation) {
        this.operation = operation == null ? "" : operation;
    }

    /** The target namespace: body elements written without a prefix belong to it. */
    public void setNamespace(String namespace) {
        this.namespace = namespace == null ? "" : namespace;
    }

    /** Declares prefix for uri on the envelope. */
    public void addNamespace(String prefix, String uri) {
        namespaces.put(prefix, uri);
    }

    /** The XML of the SOAP header entries. */
    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header == null ? "" : header;
    }

    /**
     * Adds one header entry (an XML element). An entry of the same element name already in the
     * header is replaced, so that a fresh token passport takes the place of the one sent before.
     */
    public void addHeader(String entry) {
        if (StringUtil.isNullOrEmpty(entry)) {
            return;
        }
        String name = elementName(entry);
        if (name != null) {
            // Skips matches where a letter or digit follows, so "<Token" does not hit
            // "<TokenExtra".
            int start = header.indexOf("<" + name);
            while (start >= 0 && start + name.length() + 1 < header.length()
                    && Character.isLetterOrDigit(header.charAt(start + name.length() + 1))) {
                start = header.indexOf("<" + name, start + 1);
            }
            if (start >= 0) {
                // The entry ends at "</name>" or, when that tag is absent, at the first "/>" after
                // its start.
                int end = header.indexOf("</" + name + ">", start);
                int endLength = name.length() + 3;
                if (end < 0) {
                    int close = header.indexOf("/>", start);
                    end = close;
                    endLength = 2;
                }
                if (end >= 0) {
                    int stop = end + endLength;
                    // Following CR/LF are removed, so the "\r\n" added with the new entry does not
                    // double the line break.
                    while (stop < header.length() && (header.charAt(stop) == '\r' || header.charAt(stop) == '\n')) {
                        stop++;
                    }
                    header = header.substring(0, start) + entry.trim() + "\r\n" + header.substring(stop);
                    return;
                }
            }
        }
        header = header + entry.trim() + "\r\n";
    }

    /** The XML of the SOAP body. */
    public void setBody(String body) {
        this.body = body == null ? "" : body;
    }

    public void setUrl(String url) {
        this.url = url == null ? "" : url;
    }

    /** Whether the cookies the response sets are kept (getCookies). */
    public void setCookiesEnabled(boolean cookiesEnabled) {
        this.cookiesEnabled = cookiesEnabled;
    }

    /** The content type of the last response, "" before any response. */
    public String getContentType() {
        return contentType;
    }

    /**
     * The cookies the last response set, when cookies are enabled: by name, the rest of the
     * Set-Cookie value after "name=" (the value and its attributes, such as "abc; Path=/"), or a
     * Vector of such texts when the name was set more than once.
     */
    public Hashtable getCookies() {
        return cookies;
    }

    /**
     * Sends the call and returns the response text. A failed call (an HTTP error or a SOAP fault)
     * throws the fault's message, with its code in brackets.
     */
    public String send() throws OperationException {
        // At most RETRIES + 1 = 4 attempts. Each one opens, sends and disconnects a new
        // connection.
        for (int attempt = 0; ; attempt++) {
            HttpURLConnection connection = open();
            try {
                int status = connection.getResponseCode();
                String text = readAll(connection, status);
                Failure failure = failure(status, connection, text);
                if (failure == null) {
                    return text;
                }
                if (failure.retry && attempt < RETRIES) {
                    pause(attempt);
                    continue;
                }
                throw failure.error;
            } catch (SocketTimeoutException e) {
                throw timeout(e);
            } catch (IOException e) {
                throw ConnectorException.wrap(e, ErrorCategory.HTTP);
            } finally {
                connection.disconnect();
            }
        }
    }

    /**
     * Sends the call and writes the response text to out once it has all arrived, then closes
     * out. A failed call throws as send does (nothing is written to out).
     */
    public void process(Writer out) throws OperationException {
        for (int attempt = 0; ; attempt++) {
            HttpURLConnection connection = open();
            try {
                int status = connection.getResponseCode();
                String text = readAll(connection, status);
                Failure failure = failure(status, connection, text);
                // out is written and closed only on success. On failure it is left untouched and
                // open.
                if (failure == null) {
                    out.write(text);
                    out.close();
                    return;
                }
                if (failure.retry && attempt < RETRIES) {
                    pause(attempt);
                    continue;
                }
                throw failure.error;
            } catch (SocketTimeoutException e) {
                throw timeout(e);
            } catch (IOException e) {
                throw ConnectorException.wrap(e, ErrorCategory.HTTP);
            } finally {
                connection.disconnect();
            }
        }
    }

    /**
     * The whole SOAP message.
     */
    String buildEnvelope() {
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n");
        xml.append("<soap:Envelope xmlns:soap=\"").append(SOAP_ENV).append("\"");
        xml.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
        xml.append(" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"");
        // Prefixes are written as given. Only the URIs are escaped.
        for (Map.Entry<String, String> entry : namespaces.entrySet()) {
            xml.append(" xmlns:").append(entry.getKey()).append("=\"").append(StringUtil.escapeXml(entry.getValue())).append("\"");
        }
        xml.append(">\r\n");
        // A blank header leaves out soap:Header. Header and body go in as raw XML.
        if (header.trim().length() > 0) {
            xml.append("  <soap:Header>\r\n").append(header);
            if (!header.endsWith("\n")) {
                xml.append("\r\n");
            }
            xml.append("  </soap:Header>\r\n");
        }
        xml.append("  <soap:Body");
        if (namespace.length() > 0) {
            xml.append(" xmlns=\"").append(StringUtil.escapeXml(namespace)).append("\"");
        }
        xml.append(">\r\n").append(body);
        if (!body.endsWith("\n")) {
            xml.append("\r\n");
        }
        xml.append("  </soap:Body>\r\n");
        xml.append("</soap:Envelope>\r\n");
        return xml.toString();
    }

    private HttpURLConnection open() throws OperationException {
        if (StringUtil.isNullOrEmpty(url)) {
            // The 393219 passed here is the code the raised error carries.
            throw ErrorFactory.createMessageException(393219, "Input {0} is required.", ErrorCategory.DATA_SOURCE, "webservicesurl");
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection(proxy());
            int timeout = StringUtil.toInt(input("timeout"), 0);
            if (timeout > 0) {
                // The seconds are multiplied as a long and capped, so a timeout of 3,000,000 s
                // becomes Integer.MAX_VALUE ms instead of overflowing.
                connection.setConnectTimeout((int) Math.min(Integer.MAX_VALUE, timeout * 1000L));
                connection.setReadTimeout((int) Math.min(Integer.MAX_VALUE, timeout * 1000L));
            }
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            // Redirects are not followed. A 3xx response comes back as an HTTP failure.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            connection.setRequestProperty("Accept", "text/xml");
            // SOAP 1.1 sends the SOAPAction value in double quotes.
            connection.setRequestProperty("SOAPAction", "\"" + operation + "\"");
            String cookieHeader = cookieHeader();
            if (cookieHeader.length() > 0) {
                connection.setRequestProperty("Cookie", cookieHeader);
            }
            String proxyUser = input("proxyuser");
            // Proxy credentials are sent only when a proxy server is also given. A missing
            // password is sent as empty.
            if (!StringUtil.isNullOrEmpty(proxyUser) && !StringUtil.isNullOrEmpty(input("proxyserver"))) {
                String credentials = proxyUser + ":" + StringUtil.valueOrDefault(input("proxypassword"), "");
                connection.setRequestProperty("Proxy-Authorization", "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
            }
            if (request != null) {
                // These are set after the standard headers, so a header:name such as Content-Type
                // replaces the value above.
                for (int i = 0; i < request.getInputCount("header:name"); i++) {
                    String name = request.getInputAt("header:name", i);
                    if (!StringUtil.isNullOrEmpty(name)) {
                        connection.setRequestProperty(name, StringUtil.valueOrDefault(request.getInputAt("header:value", i), ""));
                    }
                }
            }
            byte[] message = buildEnvelope().getBytes(StandardCharsets.UTF_8);
            // The length is the count of UTF-8 bytes, not of characters, and is sent as
            // Content-Length.
            connection.setFixedLengthStreamingMode(message.length);
            // The request goes out here. The caller reads the response from the returned
            // connection.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(message);
            }
            return connection;
        } catch (SocketTimeoutException e) {
            throw timeout(e);
        } catch (IOException e) {
            throw ConnectorException.wrap(e, ErrorCategory.HTTP);
        }
    }

    private Proxy proxy() {
        String server = input("proxyserver");
        if (StringUtil.isNullOrEmpty(server)) {
            return Proxy.NO_PROXY;
        }
        int port = StringUtil.toInt(input("proxyport"), 80);
        // A missing, unreadable or non-positive port becomes 80.
        return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(server, port > 0 ? port : 80));
    }

    private String cookieHeader() {
        StringBuilder text = new StringBuilder();
        String given = input("cookies");
        if (!StringUtil.isNullOrEmpty(given)) {
            for (String pair : StringUtil.split(given, true, ";")) {
                // Pairs without "=", or starting with it, are dropped.
                if (pair.indexOf('=') > 0) {
                    append(text, pair);
                }
            }
        }
        if (request != null) {
            for (int i = 0; i < request.getInputCount("cookiename"); i++) {
                String name = request.getInputAt("cookiename", i);
                if (!StringUtil.isNullOrEmpty(name)) {
                    // A missing cookievalue sends the name with an empty value.
                    append(text, name.trim() + "=" + StringUtil.valueOrDefault(request.getInputAt("cookievalue", i), "").trim());
                }
            }
        }
        return text.toString();
    }

    private static void append(StringBuilder text, String pair) {
        if (text.length() > 0) {
            text.append("; ");
        }
        text.append(pair.trim());
    }

    private String readAll(HttpURLConnection connection, int status) throws IOException {
        // Runs before the body is read, so contentType and cookies reflect this response even when
        // it fails.
        keepResponse(connection);
        // Error statuses have their body on the error stream, which may be null. Then the text is
        // "".
        InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        try (Reader reader = new InputStreamReader(in, charset(connection))) {
            char[] buffer = new char[8192];
            int n;
            while ((n = reader.read(buffer)) > 0) {
                text.append(buffer, 0, n);
            }
        }
        return text.toString();
    }

    private void keepResponse(HttpURLConnection connection) {
        contentType = StringUtil.valueOrDefault(connection.getContentType(), "");
        // With cookies off, the table left by an earlier response stays as it was.
        if (!cookiesEnabled) {
            return;
        }
        Hashtable<String, Object> set = new Hashtable<String, Object>();
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            // The null key is the status line. Header names are matched without regard to case.
            if (entry.getKey() == null || !entry.getKey().equalsIgnoreCase("Set-Cookie")) {
                continue;
            }
            for (String cookie : entry.getValue()) {
                int eq = cookie.indexOf('=');
                if (eq <= 0) {
                    continue;
                }
                String name = cookie.substring(0, eq).trim();
                String rest = cookie.substring(eq + 1);
                Object old = set.get(name);
                if (old == null) {
                    set.put(name, rest);
                } else if (old instanceof Vector) {
                    ((Vector<String>) old).add(rest);
                } else {
                    Vector<String> values = new Vector<String>();
                    values.add((String) old);
                    values.add(rest);
                    set.put(name, values);
                }
            }
        }
        cookies = set;
    }

    private static Charset charset(HttpURLConnection connection) {
        String type = connection.getContentType();
        if (type != null) {
            for (String part : type.split(";")) {
                part = part.trim();
                if (part.regionMatches(true, 0, "charset=", 0, 8)) {
                    try {
                        // Quotes are stripped, so charset="utf-8" works. An unknown name falls
                        // back to UTF-8.
                        return Charset.forName(part.substring(8).replace("\"", "").trim());
                    } catch (RuntimeException e) {
                        break;
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }

    private static final class Failure {
        final OperationException error;
        final boolean retry;

        Failure(OperationException error, boolean retry) {
            this.error = error;
            this.retry = retry;
        }
    }

    /**
     * Reads a failed call: null when the response is a success. A SOAP fault gives the text at the
     * fault paths; other failures give the HTTP status.
     */
    private Failure failure(int status, HttpURLConnection connection, String text) throws IOException {
        // Only text that starts with "<" and is not HTML is checked for a fault. The "Fault"
        // substring test avoids parsing most successes.
        boolean xml = text.trim().startsWith("<") && !contentType.toLowerCase().contains("text/html");
        XmlAttributes fault = null;
        if (xml && text.contains("Fault")) {
            try {
                fault = new XmlAttributes();
                fault.setConfig("ResolveXPathOnSet=false");
                fault.setInput(text);
                fault.setXPath("/Envelope/Body/Fault");
                if (fault.getElementName().isEmpty()) {
                    fault = null;
                }
            } catch (OperationException e) {
                fault = null;
            }
        }
        if (fault == null) {
            // Without a fault only 2xx is a success. A fault counts as a failure even under status
            // 200.
            if (status >= 200 && status < 300) {
                return null;
            }
            String reason = StringUtil.valueOrDefault(connection.getResponseMessage(), "");
            // Plain HTTP failures are never retried.
            return new Failure(ErrorFactory.createMessageException(status, "HTTP {0} {1}", ErrorCategory.HTTP, String.valueOf(status), reason), false);
        }
        String message = firstText(fault, "faultstringpath", "/Envelope/Body/Fault/faultstring");
        String code = firstText(fault, "faultcodepath", "/Envelope/Body/Fault/detail/[1]/code");
        if (StringUtil.isNullOrEmpty(message)) {
            message = "HTTP " + status;
        }
        // The code is added only when the message does not already contain it, as in "Busy (503)".
        if (!StringUtil.isNullOrEmpty(code) && !message.contains(code)) {
            message = message + " (" + code + ")";
        }
        boolean retry = false;
        if (request != null) {
            // Any mode other than EXACT, missing included, matches by substring.
            boolean contains = !"EXACT".equalsIgnoreCase(input("errormatchmode"));
            // The first path whose text matches makes the fault retried.
            for (int i = 0; i < request.getInputCount("errormatchpath") && !retry; i++) {
                String found = textAt(fault, request.getInputAt("errormatchpath", i));
                String expected = request.getInputAt("errormatchmessage", i);
                if (found != null && expected != null) {
                    retry = contains ? found.contains(expected) : found.equals(expected);
                }
            }
        }
        return new Failure(ConnectorException.create(new ErrorBuilder(ErrorCategory.DATA_SOURCE, 0, message)), retry);
    }

    /** The text at the first of the paths the named input gives (or at the default path). */
    private String firstText(XmlAttributes fault, String pathInput, String defaultPath) {
        int count = request == null ? 0 : request.getInputCount(pathInput);
        // When the input gives paths, the default path is not tried, and null comes back if none
        // has text.
        if (count == 0) {
            return textAt(fault, defaultPath);
        }
        for (int i = 0; i < count; i++) {
            String text = textAt(fault, request.getInputAt(pathInput, i));
            if (!StringUtil.isNullOrEmpty(text)) {
                return text;
            }
        }
        return null;
    }

    private static String textAt(XmlAttributes xml, String path) {
        if (StringUtil.isNullOrEmpty(path)) {
            return null;
        }
        try {
            // Each lookup moves the shared cursor of xml, so every call sets its own path first.
            xml.setXPath(path);
            if (xml.getElementName().isEmpty()) {
                return null;
            }
            return StringUtil.unescapeXml(xml.getText()).trim();
        } catch (OperationException e) {
            return null;
        }
    }

    private static OperationException timeout(SocketTimeoutException e) {
        return ConnectorException.wrap(e, new ErrorBuilder(ErrorCategory.HTTP, 0, FieldConstants.timeoutMessage[0]));
    }

    private static void pause(int attempt) throws OperationException {
        try {
            Thread.sleep(FIRST_PAUSE_MILLIS << attempt);
        } catch (InterruptedException e) {
            // The interrupt flag is restored before the error is raised.
            Thread.currentThread().interrupt();
            throw ConnectorException.wrap(e, ErrorCategory.HTTP);
        }
    }

    private String input(String name) {
        return request == null ? null : request.getInput(name);
    }

    /** The name of the first element of an XML text, or null. */
    private static String elementName(String xml) {
        int start = xml.indexOf('<');
        // Declarations and comments are skipped: "<?xml ...?><a:Passport x='1'>" gives
        // "a:Passport".
        while (start >= 0 && start + 1 < xml.length() && (xml.charAt(start + 1) == '?' || xml.charAt(start + 1) == '!')) {
            start = xml.indexOf('<', start + 1);
        }
        if (start < 0) {
            return null;
        }
        int end = start + 1;
        while (end < xml.length() && !Character.isWhitespace(xml.charAt(end)) && xml.charAt(end) != '>' && xml.charAt(end) != '/') {
            end++;
        }
        return end > start + 1 ? xml.substring(start + 1, end) : null;
    }
}
